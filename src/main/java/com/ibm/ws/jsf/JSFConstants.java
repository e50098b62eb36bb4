package com.ibm.ws.jsf;

/**
 * Names of the servlet context attributes that the web container sets for JavaServer Faces.
 */
public final class JSFConstants {
    /** The container's JSP URI matcher for the application. */
    public static final String JSP_URI_MATCHER = "com.ibm.ws.jsf.JspURIMatcher";

    /** The URL mappings of the application's FacesServlet. */
    public static final String FACES_SERVLET_MAPPINGS = "com.ibm.ws.jsf.FacesServletMappings";

    private JSFConstants() {
    }
}
