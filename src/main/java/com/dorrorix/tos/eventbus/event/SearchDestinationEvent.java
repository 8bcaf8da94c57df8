/*
 * Event wrapping one Destination, given either through the one-argument constructor or later
 * through setDes. The no-argument constructor leaves it null.
 */
package com.dorrorix.tos.eventbus.event;

import com.dorrorix.tos.entity.primitive.Destination;

public class SearchDestinationEvent {

    private Destination des;

    public SearchDestinationEvent() {
    }

    public SearchDestinationEvent(Destination des) {
        this.des = des;
    }

    public Destination getDes() {
        return des;
    }

    public void setDes(Destination des) {
        this.des = des;
    }
}
