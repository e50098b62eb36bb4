package com.ibm.ws.jsf.configuration;

import java.io.Serializable;

/**
 * The description, display name and icon that many faces-config elements share.
 */
public abstract class FeatureConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private String description = null;
    private String displayName = null;
    private IconConfig icon = new IconConfig();

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Never null: an element without an icon has an empty one.
     */
    public IconConfig getIcon() {
        return this.icon;
    }

    public void setIcon(IconConfig icon) {
        this.icon = icon;
    }
}
