/*
 * Records a managed-property element: its name, its class name and its content. Unlike
 * ManagedBeanConfig, it keeps no tag for which kind of content was set, so a reader checks the
 * value, the map entries and the list entries in turn. A later set of the same kind replaces the
 * earlier one, and list entries append.
 */
package com.ibm.ws.jsf.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a managed-property element: a value or null-value, list entries or map entries.
 */
public class ManagedPropertyConfig extends FeatureConfig {
    private static final long serialVersionUID = 1L;

    private String propertyName = null;
    private String propertyClass = null;
    /**
     * Null until setValue runs; the map entries stay null the same way.
     */
    private ValueConfig value = null;
    private MapEntriesConfig mapEntries = null;
    /**
     * Starts empty, and its getter returns this live list.
     */
    private List<ListEntryConfig> listEntryList = new ArrayList<ListEntryConfig>();

    public String getPropertyName() {
        return this.propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyClass() {
        return this.propertyClass;
    }

    public void setPropertyClass(String propertyClass) {
        this.propertyClass = propertyClass;
    }

    public ValueConfig getValue() {
        return this.value;
    }

    public void setValue(ValueConfig value) {
        this.value = value;
    }

    public MapEntriesConfig getMapEntries() {
        return this.mapEntries;
    }

    public void setMapEntries(MapEntriesConfig mapEntries) {
        this.mapEntries = mapEntries;
    }

    public List<ListEntryConfig> getManagedPropertyListEntryList() {
        return this.listEntryList;
    }

    public void addManagedPropertyListEntry(ListEntryConfig listEntry) {
        this.listEntryList.add(listEntry);
    }
}
