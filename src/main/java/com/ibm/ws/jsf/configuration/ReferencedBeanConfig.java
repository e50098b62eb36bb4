/*
 * Records a referenced bean's name and its already loaded class through setters only.
 */
package com.ibm.ws.jsf.configuration;

/**
 * Holds a referenced-bean element: the bean's name and class.
 */
public class ReferencedBeanConfig extends FeatureConfig {
    private static final long serialVersionUID = 1L;

    private String referencedBeanName = null;
    private Class referencedBeanClass = null;

    public void setReferencedBeanName(String referencedBeanName) {
        this.referencedBeanName = referencedBeanName;
    }

    public void setReferencedBeanClass(Class referencedBeanClass) {
        this.referencedBeanClass = referencedBeanClass;
    }
}
