/*
 * Gathers phase listener class names in the order they are added.
 */
package com.ibm.ws.jsf.configuration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a lifecycle element: the class names of its phase listeners.
 */
public class LifecycleConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Starts empty and keeps duplicates in call order.
     */
    private List<String> phaseListeners = new ArrayList<String>();

    /**
     * Returns a new array on each call, empty when nothing was added, so changing the array leaves
     * this config untouched.
     */
    public String[] getPhaseListeners() {
        return this.phaseListeners.toArray(new String[this.phaseListeners.size()]);
    }

    public void addPhaseListener(String phaseListener) {
        this.phaseListeners.add(phaseListener);
    }
}
