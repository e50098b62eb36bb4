/*
 * Holds the parsed contents of a validator element, extending FeatureConfig. Its id and class are
 * plain strings, set and read through accessors. Its attribute and property children are gathered
 * by the two add methods.
 */
package com.ibm.ws.jsf.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a validator element: its id and the validator class.
 */
public class ValidatorConfig extends FeatureConfig {
    private static final long serialVersionUID = 1L;

    private String validatorId = null;
    private String validatorClass = null;
    /**
     * Each list starts empty and keeps the order of the add calls, duplicates included.
     */
    private List<AttributeConfig> attributes = new ArrayList<AttributeConfig>();
    private List<PropertyConfig> properties = new ArrayList<PropertyConfig>();

    public String getValidatorId() {
        return this.validatorId;
    }

    public void setValidatorId(String validatorId) {
        this.validatorId = validatorId;
    }

    public String getValidatorClass() {
        return this.validatorClass;
    }

    public void setValidatorClass(String validatorClass) {
        this.validatorClass = validatorClass;
    }

    public void addAttribute(AttributeConfig attribute) {
        this.attributes.add(attribute);
    }

    public void addProperty(PropertyConfig property) {
        this.properties.add(property);
    }
}
