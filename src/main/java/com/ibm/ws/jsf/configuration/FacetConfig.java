package com.ibm.ws.jsf.configuration;

/**
 * Holds a facet element of a component or renderer.
 */
public class FacetConfig extends FeatureConfig {
    private static final long serialVersionUID = 1L;

    private String facetName = null;

    public void setFacetName(String facetName) {
        this.facetName = facetName;
    }
}
