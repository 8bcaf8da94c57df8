/*
 * Event carrying one attractions-and-activities string. There is no no-argument constructor, so
 * each instance gets its value, possibly null, when it is created, and the setter can replace it
 * later.
 */
package com.dorrorix.tos.eventbus.event;

public class AttrAndAtyEvent {
    private String attractionsAndActivities;

    public AttrAndAtyEvent(String attractionsAndActivities) {
        this.attractionsAndActivities = attractionsAndActivities;
    }

    public String getAttractionsAndActivities() {
        return attractionsAndActivities;
    }

    public void setAttractionsAndActivities(String attractionsAndActivities) {
        this.attractionsAndActivities = attractionsAndActivities;
    }
}
