/*
 * Records a converter element, keyed by an id, a target class or both. Getters and setters cover
 * the three names, and attributes and properties are appended to write-only lists.
 */
package com.ibm.ws.jsf.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a converter element: its id or the class it converts for, and the converter class.
 */
public class ConverterConfig extends FeatureConfig {
    private static final long serialVersionUID = 1L;

    /**
     * The id and the for-class are stored independently. Setting one never clears the other, so a
     * reader must check both for null.
     */
    private String converterId = null;
    private String converterForClass = null;
    /**
     * The implementing class as text; it is not loaded here.
     */
    private String converterClass = null;
    private List<AttributeConfig> attributes = new ArrayList<AttributeConfig>();
    private List<PropertyConfig> properties = new ArrayList<PropertyConfig>();

    public String getConverterId() {
        return this.converterId;
    }

    public void setConverterId(String converterId) {
        this.converterId = converterId;
    }

    public String getConverterForClass() {
        return this.converterForClass;
    }

    public void setConverterForClass(String converterForClass) {
        this.converterForClass = converterForClass;
    }

    public String getConverterClass() {
        return this.converterClass;
    }

    public void setConverterClass(String converterClass) {
        this.converterClass = converterClass;
    }

    public void addAttribute(AttributeConfig attribute) {
        this.attributes.add(attribute);
    }

    public void addProperty(PropertyConfig property) {
        this.properties.add(property);
    }
}
