/*
 * Stand-in for the web container's class of this name: one instance per servlet context, kept as
 * an attribute of that context.
 */
package com.ibm.wsspi.webcontainer.annotation;

import java.io.Serializable;

import javax.servlet.ServletContext;

/**
 * The annotation helper of one servlet context.
 */
public class AnnotationHelperManager implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final String ATTRIBUTE_NAME = AnnotationHelperManager.class.getName();

    /**
     * @return the context's instance, made on first use
     */
    public static synchronized AnnotationHelperManager getInstance(ServletContext context) {
        AnnotationHelperManager instance = (AnnotationHelperManager) context.getAttribute(AnnotationHelperManager.ATTRIBUTE_NAME);
        if (instance == null) {
            instance = new AnnotationHelperManager();
            context.setAttribute(AnnotationHelperManager.ATTRIBUTE_NAME, instance);
        }
        return instance;
    }
}
