package com.ibm.ws.jsf.configuration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list-entries element: its values in order and the name of their class.
 */
public class ListEntryConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private String valueClass = null;
    private List<ValueConfig> valueList = new ArrayList<ValueConfig>();

    public String getValueClass() {
        return this.valueClass;
    }

    public void setValueClass(String valueClass) {
        this.valueClass = valueClass;
    }

    public List<ValueConfig> getValueList() {
        return this.valueList;
    }

    public void addValue(ValueConfig value) {
        this.valueList.add(value);
    }
}
