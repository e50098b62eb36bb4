/*
 * Stand-in for the web container's class of this name: it reads and sets the current thread's
 * context class loader.
 */
package com.ibm.wsspi.webcontainer.util;

/**
 * Access to the current thread's context class loader.
 */
public class ThreadContextHelper {

    public static ClassLoader getContextClassLoader() {
        return Thread.currentThread().getContextClassLoader();
    }

    public static void setClassLoader(ClassLoader loader) {
        Thread.currentThread().setContextClassLoader(loader);
    }
}
