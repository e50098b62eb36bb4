package com.ibm.ws.jsf.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a navigation-rule element: the view it applies to, or null for every view, and its cases.
 */
public class NavigationRuleConfig extends FeatureConfig {
    private static final long serialVersionUID = 1L;

    private String fromViewId = null;
    private List<NavigationCaseConfig> navigationCaseList = new ArrayList<NavigationCaseConfig>();

    public String getFromViewId() {
        return this.fromViewId;
    }

    public void setFromViewId(String fromViewId) {
        this.fromViewId = fromViewId;
    }

    public List<NavigationCaseConfig> getNavigationCaseList() {
        return this.navigationCaseList;
    }

    public void addNavigationCaseList(NavigationCaseConfig navigationCase) {
        this.navigationCaseList.add(navigationCase);
    }
}
