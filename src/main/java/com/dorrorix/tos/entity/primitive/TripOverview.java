/*
 * A bean holding a hideRoute flag, introduction text and a list of note cards.
 * PublishSettings.toJson reads only hideRoute from it.
 */
package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TripOverview extends BasePrimitive implements Serializable{
    private boolean hideRoute;
    private String introduction;
    /**
     * Starts as an empty list, so notes stays non-null until setNotes stores something else.
     */
    private List<Card> notes = new ArrayList<>();

    public boolean isHideRoute() {
        return hideRoute;
    }

    public void setHideRoute(boolean hideRoute) {
        this.hideRoute = hideRoute;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<Card> getNotes() {
        return notes;
    }

    public void setNotes(List<Card> notes) {
        this.notes = notes;
    }
}
