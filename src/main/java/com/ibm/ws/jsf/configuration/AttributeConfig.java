/*
 * Stores the values of an attribute element as setters supply them. Its description, display name
 * and icon come from FeatureConfig. It has setters only and no getters.
 */
package com.ibm.ws.jsf.configuration;

/**
 * Holds an attribute element of a component, converter, renderer or validator.
 */
public class AttributeConfig extends FeatureConfig {
    private static final long serialVersionUID = 1L;

    /**
     * Holds an already loaded Class rather than a class name, unlike most of the config classes.
     */
    private Class attributeClass = null;
    private String attributeName = null;
    private String defaultValue = null;
    private String suggestedValue = null;
    /**
     * Kept as raw text. Neither this flag nor valueExpressionEnabled is parsed into a boolean.
     */
    private String rendererAttributeIgnore = null;
    private String valueExpressionEnabled = null;

    public void setAttributeClass(Class attributeClass) {
        this.attributeClass = attributeClass;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setSuggestedValue(String suggestedValue) {
        this.suggestedValue = suggestedValue;
    }

    public void setRendererAttributeIgnore(String rendererAttributeIgnore) {
        this.rendererAttributeIgnore = rendererAttributeIgnore;
    }

    public void setValueExpressionEnabled(String valueExpressionEnabled) {
        this.valueExpressionEnabled = valueExpressionEnabled;
    }
}
