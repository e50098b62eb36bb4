package com.ibm.ws.jsf.configuration;

import java.io.Serializable;

import org.xml.sax.SAXException;

/**
 * Holds a map-entry element: its key text and its value.
 */
public class MapEntryConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private String key = null;
    private ValueConfig value = null;

    public Object getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Checks that the key text converts to the given class; the text itself is kept.
     */
    public void convertKey(Class type) throws SAXException {
        ValueConfig.convert(this.key, type);
    }

    public ValueConfig getValue() {
        return this.value;
    }

    public void setValue(ValueConfig value) {
        this.value = value;
    }
}
