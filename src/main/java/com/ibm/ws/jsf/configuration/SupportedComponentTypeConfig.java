package com.ibm.ws.jsf.configuration;

import java.io.Serializable;

/**
 * Holds a supported-component-type element: the attribute name it gives.
 */
public class SupportedComponentTypeConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private String attributeName = null;

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }
}
