/*
 * Records a managed-bean element: its name, class, scope and create flag, plus one of three kinds
 * of body content. Each of the three body setters or adders records its kind in valueType, so a
 * reader switches on getValueType before it reads the matching getter. The body lists are live and
 * start empty.
 */
package com.ibm.ws.jsf.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a managed-bean element. Its value type tells what the bean's body holds: 1 managed
 * properties, 2 map entries, 3 list entries, 0 none of them.
 */
public class ManagedBeanConfig extends FeatureConfig {
    private static final long serialVersionUID = 1L;

    private String managedBeanName = null;
    private String managedBeanClass = null;
    private String managedBeanScope = null;
    /**
     * Kept as raw text; no getter reads it back here.
     */
    private String managedBeanCreate = null;
    /**
     * Stays 0 until one of the three body methods is called. After that it holds the kind of
     * whichever one ran last.
     */
    private int valueType = 0;
    private MapEntriesConfig mapEntries = null;
    private List<ManagedPropertyConfig> propertyList = new ArrayList<ManagedPropertyConfig>();
    /**
     * The property list and this list both start empty, so a bean of value type 0 yields empty
     * lists and a null map.
     */
    private List<ListEntryConfig> listEntryList = new ArrayList<ListEntryConfig>();

    public String getManagedBeanName() {
        return this.managedBeanName;
    }

    public void setManagedBeanName(String managedBeanName) {
        this.managedBeanName = managedBeanName;
    }

    public String getManagedBeanClass() {
        return this.managedBeanClass;
    }

    public void setManagedBeanClass(String managedBeanClass) {
        this.managedBeanClass = managedBeanClass;
    }

    public String getManagedBeanScope() {
        return this.managedBeanScope;
    }

    public void setManagedBeanScope(String managedBeanScope) {
        this.managedBeanScope = managedBeanScope;
    }

    public void setManagedBeanCreate(String managedBeanCreate) {
        this.managedBeanCreate = managedBeanCreate;
    }

    public int getValueType() {
        return this.valueType;
    }

    public List<ManagedPropertyConfig> getManagedBeanPropertyList() {
        return this.propertyList;
    }

    public void addManagedBeanProperty(ManagedPropertyConfig property) {
        this.propertyList.add(property);
        // Set on every call. If setMapEntries ran earlier, this changes the type from 2 to 1 but
        // keeps the map.
        this.valueType = 1;
    }

    public MapEntriesConfig getMapEntries() {
        return this.mapEntries;
    }

    public void setMapEntries(MapEntriesConfig mapEntries) {
        this.mapEntries = mapEntries;
        // Replaces any earlier map and sets the type to 2, even if properties or list entries were
        // already added.
        this.valueType = 2;
    }

    public List<ListEntryConfig> getManagedBeanListEntryList() {
        return this.listEntryList;
    }

    public void addManagedBeanListEntry(ListEntryConfig listEntry) {
        this.listEntryList.add(listEntry);
        // Marks the body as list entries, type 3, whatever was added before.
        this.valueType = 3;
    }
}
