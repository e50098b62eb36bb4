/*
 * Records a renderer element. The component family, renderer type and loaded class are read back
 * through getters, while the body tag text, attributes and facets are stored through setters and
 * adders only.
 */
package com.ibm.ws.jsf.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a renderer element: the component family and renderer type it serves, and its class.
 */
public class RendererConfig extends FeatureConfig {
    private static final long serialVersionUID = 1L;

    private String componentFamily = null;
    private String rendererType = null;
    /**
     * An already loaded Class, not a name.
     */
    private Class rendererClass = null;
    /**
     * Kept as raw text; it is not parsed.
     */
    private String bodyTag = null;
    /**
     * This list and the facet list start empty and keep duplicates in call order.
     */
    private List<AttributeConfig> attributes = new ArrayList<AttributeConfig>();
    private List<FacetConfig> facets = new ArrayList<FacetConfig>();

    public String getComponentFamily() {
        return this.componentFamily;
    }

    public void setComponentFamily(String componentFamily) {
        this.componentFamily = componentFamily;
    }

    public String getRendererType() {
        return this.rendererType;
    }

    public void setRendererType(String rendererType) {
        this.rendererType = rendererType;
    }

    public Class getRendererClass() {
        return this.rendererClass;
    }

    public void setRendererClass(Class rendererClass) {
        this.rendererClass = rendererClass;
    }

    public void setBodyTag(String bodyTag) {
        this.bodyTag = bodyTag;
    }

    public void addAttribute(AttributeConfig attribute) {
        this.attributes.add(attribute);
    }

    public void addFacetConfig(FacetConfig facet) {
        this.facets.add(facet);
    }
}
