/*
 * Holds one day of a trip: its id and index, a brief, destination cities, guide text, note cards,
 * agenda items, a previous and a current TripAccomadation, and transit entries. It also carries
 * two extra ints, tripDayListSize and tripDayindex. It is a plain bean, and nothing here computes
 * one field from another or checks them against each other.
 */
package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TripDay extends BasePrimitive implements Serializable {
    private String id;
    private int index;
    private String brief;
    /**
     * Until they are set, cities and notes are null, while agenda and transit start as empty
     * lists. Any setter can still store null.
     */
    private List<Destination> cities;
    private String guide;
    private List<Card> notes;
    private List<AgendaItem> agenda = new ArrayList<>();
    private TripAccomadation prevAccomadation;
    private TripAccomadation accomadation;
    private List<TripTransit> transit = new ArrayList<>();
    /**
     * tripDayListSize and tripDayindex are separate from index. Nothing in this class keeps them
     * consistent, and toString leaves both out.
     */
    private int tripDayListSize;
    private int tripDayindex;

    public int getTripDayListSize() {
        return tripDayListSize;
    }

    public void setTripDayListSize(int tripDayListSize) {
        this.tripDayListSize = tripDayListSize;
    }

    public int getTripDayindex() {
        return tripDayindex;
    }

    public void setTripDayindex(int tripDayindex) {
        this.tripDayindex = tripDayindex;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public List<Destination> getCities() {
        return cities;
    }

    public void setCities(List<Destination> cities) {
        this.cities = cities;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public List<Card> getNotes() {
        return notes;
    }

    public void setNotes(List<Card> notes) {
        this.notes = notes;
    }

    /**
     * Returns the live list, so adding or removing items through it changes this day directly.
     */
    public List<AgendaItem> getAgenda() {
        return agenda;
    }

    public void setAgenda(List<AgendaItem> agenda) {
        this.agenda = agenda;
    }

    public TripAccomadation getPrevAccomadation() {
        return prevAccomadation;
    }

    public void setPrevAccomadation(TripAccomadation prevAccomadation) {
        this.prevAccomadation = prevAccomadation;
    }

    public TripAccomadation getAccomadation() {
        return accomadation;
    }

    public void setAccomadation(TripAccomadation accomadation) {
        this.accomadation = accomadation;
    }

    public List<TripTransit> getTransit() {
        return transit;
    }

    public void setTransit(List<TripTransit> transit) {
        this.transit = transit;
    }

    /**
     * The nested lists and accommodations print through their own toString methods. The two
     * tripDay counters are omitted from the output.
     */
    @Override
    public String toString() {
        return "TripDay{" +
                "id='" + id + '\'' +
                ", index=" + index +
                ", brief='" + brief + '\'' +
                ", cities=" + cities +
                ", guide='" + guide + '\'' +
                ", notes=" + notes +
                ", agenda=" + agenda +
                ", prevAccomadation=" + prevAccomadation +
                ", accomadation=" + accomadation +
                ", transit=" + transit +
                '}';
    }
}
