/*
 * Stores a property element through setters only. Every value, including flags and the method
 * signature, is kept as raw text with no parsing or checks.
 */
package com.ibm.ws.jsf.configuration;

/**
 * Holds a property element of a component, converter or validator.
 */
public class PropertyConfig extends FeatureConfig {
    private static final long serialVersionUID = 1L;

    private String propertyName = null;
    /**
     * The property class as a name; nothing here loads it.
     */
    private String propertyClass = null;
    private String defaultValue = null;
    private String suggestedValue = null;
    private String tagAttribute = null;
    /**
     * Raw text, like tagAttribute and the other flag fields; it is not turned into a boolean.
     */
    private String readOnly = null;
    private String valueExpressionEnabled = null;
    private String rendererAttributeIgnore = null;
    private String methodSignature = null;

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setPropertyClass(String propertyClass) {
        this.propertyClass = propertyClass;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setSuggestedValue(String suggestedValue) {
        this.suggestedValue = suggestedValue;
    }

    public void setTagAttribute(String tagAttribute) {
        this.tagAttribute = tagAttribute;
    }

    public void setReadOnly(String readOnly) {
        this.readOnly = readOnly;
    }

    public void setValueExpressionEnabled(String valueExpressionEnabled) {
        this.valueExpressionEnabled = valueExpressionEnabled;
    }

    public void setRendererAttributeIgnore(String rendererAttributeIgnore) {
        this.rendererAttributeIgnore = rendererAttributeIgnore;
    }

    public void setMethodSignature(String methodSignature) {
        this.methodSignature = methodSignature;
    }
}
