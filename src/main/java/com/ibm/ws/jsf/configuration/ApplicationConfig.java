/*
 * Collects the contents of one application element while it is parsed. Each add method appends to
 * a list in the order it is called and keeps duplicates, and each list getter returns the live
 * list rather than a copy. Locale text is turned into Locale objects when it is set. The
 * single-valued fields stay null until their setters run.
 */
package com.ibm.ws.jsf.configuration;

import com.sun.faces.config.beans.ResourceBundleBean;
import com.sun.faces.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds an application element: the class names of the pieces it replaces, its locales, message
 * bundle and resource bundles.
 */
public class ApplicationConfig implements Serializable {
    /**
     * Fixed at 1, so a serialized instance stays readable as long as the class's fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each list starts empty, so a getter never returns null even when the element named no such
     * class.
     */
    private List<String> actionListeners = new ArrayList<String>();
    private List<String> navigationHandlers = new ArrayList<String>();
    private List<String> viewHandlers = new ArrayList<String>();
    private List<String> stateManagers = new ArrayList<String>();
    private List<String> propertyResolvers = new ArrayList<String>();
    private List<String> variableResolvers = new ArrayList<String>();
    private List<String> elResolvers = new ArrayList<String>();
    private List<Locale> supportedLocales = new ArrayList<Locale>();
    private List<ResourceBundleBean> resourceBundles = new ArrayList<ResourceBundleBean>();
    /**
     * Null until setDefaultLocale runs; readers must handle an application that names no default.
     */
    private Locale defaultLocale = null;
    private String defaultRenderKitId = null;
    private String messageBundle = null;

    /**
     * Returns the live list, so a change made by the caller alters this config.
     */
    public List<String> getActionListeners() {
        return this.actionListeners;
    }

    public void addActionListener(String actionListener) {
        this.actionListeners.add(actionListener);
    }

    public List<String> getNavigationHandlers() {
        return this.navigationHandlers;
    }

    public void addNavigationHandler(String navigationHandler) {
        this.navigationHandlers.add(navigationHandler);
    }

    public List<String> getViewHandlers() {
        return this.viewHandlers;
    }

    public void addViewHandler(String viewHandler) {
        this.viewHandlers.add(viewHandler);
    }

    public List<String> getStateManagers() {
        return this.stateManagers;
    }

    public void addStateManager(String stateManager) {
        this.stateManagers.add(stateManager);
    }

    public List<String> getPropertyResolvers() {
        return this.propertyResolvers;
    }

    public void addPropertyResolver(String propertyResolver) {
        this.propertyResolvers.add(propertyResolver);
    }

    public List<String> getVariableResolvers() {
        return this.variableResolvers;
    }

    public void addVariableResolver(String variableResolver) {
        this.variableResolvers.add(variableResolver);
    }

    public List<String> getELResolvers() {
        return this.elResolvers;
    }

    public void addELResolver(String elResolver) {
        this.elResolvers.add(elResolver);
    }

    public Locale getDefaultLocale() {
        return this.defaultLocale;
    }

    /**
     * @param locale
     *            a locale as text, such as "en" or "pt_BR"
     */
    public void setDefaultLocale(String locale) {
        // The text is converted once here, so getDefaultLocale returns a Locale; "pt_BR", for
        // example, gives language pt and country BR.
        this.defaultLocale = Util.getLocaleFromString(locale);
    }

    public List<Locale> getSupportedLocales() {
        return this.supportedLocales;
    }

    /**
     * @param locale
     *            a locale as text, such as "en" or "pt_BR"
     */
    public void addSupportedLocale(String locale) {
        // Converted like the default locale and appended in call order. A locale named twice
        // appears twice.
        this.supportedLocales.add(Util.getLocaleFromString(locale));
    }

    public List<ResourceBundleBean> getResourceBundles() {
        return this.resourceBundles;
    }

    public void addResourceBundle(ResourceBundleBean resourceBundle) {
        // The bean is stored as given, and later changes to it are seen through
        // getResourceBundles.
        this.resourceBundles.add(resourceBundle);
    }

    public String getDefaultRenderKitId() {
        return this.defaultRenderKitId;
    }

    public void setDefaultRenderKitId(String defaultRenderKitId) {
        this.defaultRenderKitId = defaultRenderKitId;
    }

    public String getMessageBundle() {
        return this.messageBundle;
    }

    public void setMessageBundle(String messageBundle) {
        this.messageBundle = messageBundle;
    }
}
