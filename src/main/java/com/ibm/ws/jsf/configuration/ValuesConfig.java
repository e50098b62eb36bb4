package com.ibm.ws.jsf.configuration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a values element: its values and the class they convert to.
 */
public class ValuesConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private Class valueClass = null;
    private List<ValueConfig> values = new ArrayList<ValueConfig>();

    public Class getValueClass() {
        return this.valueClass;
    }

    public void setValueClass(Class valueClass) {
        this.valueClass = valueClass;
    }

    public void addValue(ValueConfig value) {
        this.values.add(value);
    }
}
