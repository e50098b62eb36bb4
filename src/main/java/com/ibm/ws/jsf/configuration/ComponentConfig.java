/*
 * Records a component element: its type and class name are read back through getters. Attributes,
 * properties and facets are appended in call order to lists that have no getters in this class.
 */
package com.ibm.ws.jsf.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a component element: the component type and the class that implements it.
 */
public class ComponentConfig extends FeatureConfig {
    private static final long serialVersionUID = 1L;

    private String componentType = null;
    /**
     * A class name as text; nothing here loads or checks the class.
     */
    private String componentClass = null;
    /**
     * These lists start empty and keep duplicates.
     */
    private List<AttributeConfig> attributes = new ArrayList<AttributeConfig>();
    private List<PropertyConfig> properties = new ArrayList<PropertyConfig>();
    private List<FacetConfig> facets = new ArrayList<FacetConfig>();

    public String getComponentType() {
        return this.componentType;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    public String getComponentClass() {
        return this.componentClass;
    }

    public void setComponentClass(String componentClass) {
        this.componentClass = componentClass;
    }

    public void addAttribute(AttributeConfig attribute) {
        this.attributes.add(attribute);
    }

    public void addProperty(PropertyConfig property) {
        this.properties.add(property);
    }

    public void addFacetConfig(FacetConfig facet) {
        this.facets.add(facet);
    }
}
