/*
 * Records an arrival as a Destination city, a Poi and a time string. Values come from the
 * three-argument constructor or from the setters, and the no-argument constructor leaves all three
 * null.
 */
package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

public class Arrive extends BasePrimitive implements Serializable {

    private Destination city;
    private Poi poi;
    /**
     * Kept as a plain string; nothing here parses it or checks its format.
     */
    private String time;

    public Arrive() {
    }

    public Arrive(Destination city, Poi poi, String time) {
        this.city = city;
        this.poi = poi;
        this.time = time;
    }

    public Destination getCity() {
        return city;
    }

    public void setCity(Destination city) {
        this.city = city;
    }

    public Poi getPoi() {
        return poi;
    }

    public void setPoi(Poi poi) {
        this.poi = poi;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
