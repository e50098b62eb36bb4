/*
 * Records a map-entries element. The key and value class names stay null until set. Entries are
 * appended in document order to a live list.
 */
package com.ibm.ws.jsf.configuration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a map-entries element: its entries and the names of their key and value classes.
 */
public class MapEntriesConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Class names as text; nothing here converts them or the entry keys.
     */
    private String keyClass = null;
    private String valueClass = null;
    /**
     * Starts empty, keeps duplicate keys, and is returned live by getMapEntryList.
     */
    private List<MapEntryConfig> mapEntryList = new ArrayList<MapEntryConfig>();

    public String getKeyClass() {
        return this.keyClass;
    }

    public void setKeyClass(String keyClass) {
        this.keyClass = keyClass;
    }

    public String getValueClass() {
        return this.valueClass;
    }

    public void setValueClass(String valueClass) {
        this.valueClass = valueClass;
    }

    public List<MapEntryConfig> getMapEntryList() {
        return this.mapEntryList;
    }

    public void addMapEntry(MapEntryConfig mapEntry) {
        this.mapEntryList.add(mapEntry);
    }
}
