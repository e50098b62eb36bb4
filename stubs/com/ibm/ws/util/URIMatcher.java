/*
 * Stand-in for the web container's class of this name, which the container hands to the
 * application as a servlet context attribute. The parser only casts to it and logs it.
 */
package com.ibm.ws.util;

/**
 * The container's matcher of JSP URIs.
 */
public class URIMatcher {
}
