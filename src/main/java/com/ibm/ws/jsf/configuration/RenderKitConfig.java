/*
 * Records a render-kit element. It holds the kit id, an already loaded kit class, and the
 * renderers in the order they are added.
 */
package com.ibm.ws.jsf.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a render-kit element: its id, or null for the default kit, its class and its renderers.
 */
public class RenderKitConfig extends FeatureConfig {
    private static final long serialVersionUID = 1L;

    private String renderKitId = null;
    /**
     * A loaded Class, unlike the class names kept as text elsewhere.
     */
    private Class renderKitClass = null;
    /**
     * Starts empty, and getRendererList returns this live list.
     */
    private List<RendererConfig> rendererList = new ArrayList<RendererConfig>();

    public String getRenderKitId() {
        return this.renderKitId;
    }

    public void setRenderKitId(String renderKitId) {
        this.renderKitId = renderKitId;
    }

    public Class getRenderKitClass() {
        return this.renderKitClass;
    }

    public void setRenderKitClass(Class renderKitClass) {
        this.renderKitClass = renderKitClass;
    }

    public List<RendererConfig> getRendererList() {
        return this.rendererList;
    }

    public void addRenderer(RendererConfig renderer) {
        this.rendererList.add(renderer);
    }
}
