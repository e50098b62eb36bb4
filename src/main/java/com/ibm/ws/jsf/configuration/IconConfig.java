package com.ibm.ws.jsf.configuration;

import java.io.Serializable;

/**
 * Holds an icon element: the paths of its small and large images.
 */
public class IconConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private String smallIcon = null;
    private String largeIcon = null;

    public String getSmallIcon() {
        return this.smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public String getLargeIcon() {
        return this.largeIcon;
    }

    public void setLargeIcon(String largeIcon) {
        this.largeIcon = largeIcon;
    }
}
