/*
 * Records a navigation case: the action and outcome it matches, the target view id, and an
 * optional redirect flag, each read and written through getters and setters.
 */
package com.ibm.ws.jsf.configuration;

/**
 * Holds a navigation-case element. Its redirect is null when the case has no redirect element.
 */
public class NavigationCaseConfig extends FeatureConfig {
    private static final long serialVersionUID = 1L;

    private String fromAction = null;
    private String fromOutcome = null;
    private String toViewId = null;
    /**
     * A boxed Boolean, so null can record a missing redirect element separately from TRUE and
     * FALSE; readers must check for null before unboxing.
     */
    private Boolean redirect = null;

    public String getFromAction() {
        return this.fromAction;
    }

    public void setFromAction(String fromAction) {
        this.fromAction = fromAction;
    }

    public String getFromOutcome() {
        return this.fromOutcome;
    }

    public void setFromOutcome(String fromOutcome) {
        this.fromOutcome = fromOutcome;
    }

    public String getToViewId() {
        return this.toViewId;
    }

    public void setToViewId(String toViewId) {
        this.toViewId = toViewId;
    }

    public Boolean getRedirect() {
        return this.redirect;
    }

    public void setRedirect(Boolean redirect) {
        this.redirect = redirect;
    }
}
