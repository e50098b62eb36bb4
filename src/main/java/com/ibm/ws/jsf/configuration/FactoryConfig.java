/*
 * Keeps the class names from a factory element, one field per factory kind. Each field stays null
 * until set, and a later set of the same kind replaces the earlier name. No name is loaded or
 * checked here.
 */
package com.ibm.ws.jsf.configuration;

import java.io.Serializable;

/**
 * Holds a factory element: the class names of the JSF factories it replaces.
 */
public class FactoryConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null means the element named no application factory replacement.
     */
    private String applicationFactoryClass = null;
    private String facesContextFactoryClass = null;
    private String lifecycleFactoryClass = null;
    private String renderKitFactoryClass = null;

    public String getApplicationFactoryClass() {
        return this.applicationFactoryClass;
    }

    public void setApplicationFactoryClass(String applicationFactoryClass) {
        this.applicationFactoryClass = applicationFactoryClass;
    }

    public String getFacesContextFactoryClass() {
        return this.facesContextFactoryClass;
    }

    public void setFacesContextFactoryClass(String facesContextFactoryClass) {
        this.facesContextFactoryClass = facesContextFactoryClass;
    }

    public String getLifecycleFactoryClass() {
        return this.lifecycleFactoryClass;
    }

    public void setLifecycleFactoryClass(String lifecycleFactoryClass) {
        this.lifecycleFactoryClass = lifecycleFactoryClass;
    }

    public String getRenderKitFactoryClass() {
        return this.renderKitFactoryClass;
    }

    public void setRenderKitFactoryClass(String renderKitFactoryClass) {
        this.renderKitFactoryClass = renderKitFactoryClass;
    }
}
