/*
 * Describes one agenda entry: an id, an integer itemType, and references to a TripPoi,
 * TripActivity or TripLongTransit, plus flags marking the first and last entry. Nothing here
 * checks itemType against which reference is set, so several or none of the three may be non-null
 * at once.
 */
package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

public class AgendaItem extends BasePrimitive implements Serializable {
    private String id;
    /**
     * A plain int with no range check; the setter stores any value.
     */
    private int itemType;
    private TripPoi poi;
    private TripActivity activity;
    private TripLongTransit longTransit;
    /**
     * Named with an is prefix, but their accessors are isFirstItem/setFirstItem and
     * isEndItem/setEndItem, so bean-style tools see properties called firstItem and endItem.
     */
    private boolean isFirstItem;
    private boolean isEndItem;

    public void setId(String id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPoi(TripPoi poi) {
        this.poi = poi;
    }

    public String getId() {
        return id;
    }

    public int getItemType() {
        return itemType;
    }

    public TripPoi getPoi() {
        return poi;
    }

    public void setActivity(TripActivity activity) {
        this.activity = activity;
    }

    public TripActivity getActivity() {
        return activity;
    }

    public TripLongTransit getLongTransit() {
        return longTransit;
    }

    public void setLongTransit(TripLongTransit longTransit) {
        this.longTransit = longTransit;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
    }

    public boolean isEndItem() {
        return isEndItem;
    }

    public void setEndItem(boolean endItem) {
        isEndItem = endItem;
    }

    /**
     * Prints the nested objects through their own toString and leaves out isFirstItem and
     * isEndItem, so two items that differ only in those flags print the same text.
     */
    @Override
    public String toString() {
        return "AgendaItem{" +
                "id='" + id + '\'' +
                ", itemType=" + itemType +
                ", poi=" + poi +
                ", activity=" + activity +
                ", longTransit=" + longTransit +
                '}';
    }
}
