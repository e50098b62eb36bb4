/*
 * Wraps one ServletContext so that code written against ExternalContext can run when no request
 * exists. The constructor stores the context and builds a single ApplicationMap over it, and
 * getApplicationMap hands out that same instance on every call. Init parameters, resources and
 * logging are passed straight to the servlet context. The members that need a request, response or
 * session fail at once instead of returning a placeholder.
 */
package com.ibm.ws.jsf;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.Principal;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.faces.context.ExternalContext;
import javax.servlet.ServletContext;

/**
 * The ExternalContext of a servlet context with no request, used while JavaServer Faces is
 * initialized. The request, response and session members throw UnsupportedOperationException.
 */
public class ServletContextAdapter extends ExternalContext {
    /**
     * The target of every delegating call below; getContext also returns it as is.
     */
    private final ServletContext servletContext;
    /**
     * Built once in the constructor. Every caller therefore shares one map, and a put through it
     * reaches the servlet context at once.
     */
    private final Map<String, Object> applicationMap;

    /**
     * The context is not checked for null here. A null context only fails, with a
     * NullPointerException, when a delegating method or a map operation first uses it.
     */
    public ServletContextAdapter(ServletContext servletContext) {
        this.servletContext = servletContext;
        this.applicationMap = new ApplicationMap(servletContext);
    }

    /**
     * Returns the ServletContext itself, so a caller that needs servlet methods casts the result
     * to ServletContext.
     */
    @Override
    public Object getContext() {
        return this.servletContext;
    }

    /**
     * A live map over the servlet context's attributes.
     */
    @Override
    public Map<String, Object> getApplicationMap() {
        return this.applicationMap;
    }

    @Override
    public String getInitParameter(String name) {
        return this.servletContext.getInitParameter(name);
    }

    /**
     * Builds a new HashMap from the servlet context's init parameters on each call and wraps it as
     * unmodifiable. Put or remove on the result throws UnsupportedOperationException, and the map
     * is a snapshot taken at the time of the call.
     */
    @Override
    public Map getInitParameterMap() {
        Map<String, String> parameters = new HashMap<String, String>();
        for (Enumeration names = this.servletContext.getInitParameterNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            parameters.put(name, this.servletContext.getInitParameter(name));
        }
        return Collections.unmodifiableMap(parameters);
    }

    /**
     * The servlet context resolves the path against the web application root and throws
     * MalformedURLException for a path it rejects; the exception passes through unchanged.
     */
    @Override
    public URL getResource(String path) throws MalformedURLException {
        return this.servletContext.getResource(path);
    }

    @Override
    public InputStream getResourceAsStream(String path) {
        return this.servletContext.getResourceAsStream(path);
    }

    @Override
    public Set<String> getResourcePaths(String path) {
        return this.servletContext.getResourcePaths(path);
    }

    @Override
    public void log(String message) {
        this.servletContext.log(message);
    }

    @Override
    public void log(String message, Throwable exception) {
        this.servletContext.log(message, exception);
    }

    /**
     * No namespace is applied, so a name such as "form" comes back unchanged.
     */
    @Override
    public String encodeNamespace(String name) {
        return name;
    }

    /**
     * The members from here through redirect have no request-free meaning. Code that runs during
     * initialization must not reach them, because they return no fallback value and the call
     * fails.
     */
    @Override
    public void dispatch(String path) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String encodeActionURL(String url) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String encodeResourceURL(String url) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthType() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getRemoteUser() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getRequest() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getRequestContextPath() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> getRequestCookieMap() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, String> getRequestHeaderMap() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, String[]> getRequestHeaderValuesMap() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Locale getRequestLocale() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator<Locale> getRequestLocales() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> getRequestMap() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, String> getRequestParameterMap() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator<String> getRequestParameterNames() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, String[]> getRequestParameterValuesMap() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getRequestPathInfo() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getRequestServletPath() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getResponse() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getSession(boolean create) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> getSessionMap() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Principal getUserPrincipal() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isUserInRole(String role) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void redirect(String url) {
        throw new UnsupportedOperationException();
    }

    /**
     * Reads and writes go straight to the servlet context's attributes.
     */
    private static class ApplicationMap extends AbstractMap<String, Object> {
        /**
         * The same context the adapter wraps; the map keeps no entries of its own.
         */
        private final ServletContext servletContext;

        ApplicationMap(ServletContext servletContext) {
            this.servletContext = servletContext;
        }

        @Override
        public Object get(Object key) {
            // Any key is turned into a String with toString, so the Integer 5 looks up the
            // attribute "5". A null key throws NullPointerException.
            return this.servletContext.getAttribute(key.toString());
        }

        @Override
        public Object put(String key, Object value) {
            // Reads the old value before overwriting it so the return value follows the Map
            // contract. Under the Servlet specification, setting a null value removes the
            // attribute.
            Object previous = this.servletContext.getAttribute(key);
            this.servletContext.setAttribute(key, value);
            return previous;
        }

        @Override
        public Object remove(Object key) {
            // Returns the value the attribute had before removal, or null if there was none.
            Object previous = this.servletContext.getAttribute(key.toString());
            this.servletContext.removeAttribute(key.toString());
            return previous;
        }

        /**
         * A copy of the attributes as they stand now.
         */
        @Override
        public Set<Map.Entry<String, Object>> entrySet() {
            // AbstractMap builds size, containsKey, keySet and values on entrySet, so each of
            // those calls copies every attribute into a new HashMap.
            Map<String, Object> attributes = new HashMap<String, Object>();
            for (Enumeration names = this.servletContext.getAttributeNames(); names.hasMoreElements();) {
                String name = (String) names.nextElement();
                attributes.put(name, this.servletContext.getAttribute(name));
            }
            return attributes.entrySet();
        }
    }
}
