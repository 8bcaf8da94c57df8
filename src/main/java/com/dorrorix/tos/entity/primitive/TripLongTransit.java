/*
 * Pairs a package-level LongTransit with an id, a text memo and an int tripDayIndex, as a plain
 * bean. toString prints all four fields.
 */
package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

public class TripLongTransit extends BasePrimitive implements Serializable {
    private String id;
    /**
     * This is the package-level LongTransit type, not PublishSettings.Schedule.Agenda.LongTransit,
     * whose memo is a boolean flag rather than a String.
     */
    private LongTransit longTransit;
    private String memo;
    private int tripDayIndex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public LongTransit getLongTransit() {
        return longTransit;
    }

    public void setLongTransit(LongTransit longTransit) {
        this.longTransit = longTransit;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getTripDayIndex() {
        return tripDayIndex;
    }

    public void setTripDayIndex(int tripDayIndex) {
        this.tripDayIndex = tripDayIndex;
    }

    @Override
    public String toString() {
        return "TripLongTransit{" +
                "id='" + id + '\'' +
                ", longTransit=" + longTransit +
                ", memo='" + memo + '\'' +
                ", tripDayIndex=" + tripDayIndex +
                '}';
    }
}
