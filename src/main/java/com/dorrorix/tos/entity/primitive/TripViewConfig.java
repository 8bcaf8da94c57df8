/*
 * Groups display options for a trip view (four boolean switches and a trial flag) with the
 * overview, agenda and arrangements objects shown alongside them. All of it is plain state behind
 * getters and setters, with no checks.
 */
package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

public class TripViewConfig extends BasePrimitive implements Serializable {

    /**
     * Booleans default to false, so a new instance has every option off until a setter turns it
     * on.
     */
    private boolean showQuote;
    private boolean hideScheduleDetails;
    private boolean expandAgenda;
    private boolean showPoiTips;
    /**
     * The nested objects stay null until set, so readers must handle a missing overview, agenda or
     * arrangements.
     */
    private TripOverview overview;
    private Agenda agenda;
    private boolean trial;
    private Arrangements arrangements;

    public boolean isShowQuote() {
        return showQuote;
    }

    public void setShowQuote(boolean showQuote) {
        this.showQuote = showQuote;
    }

    public boolean isHideScheduleDetails() {
        return hideScheduleDetails;
    }

    public void setHideScheduleDetails(boolean hideScheduleDetails) {
        this.hideScheduleDetails = hideScheduleDetails;
    }

    public boolean isExpandAgenda() {
        return expandAgenda;
    }

    public void setExpandAgenda(boolean expandAgenda) {
        this.expandAgenda = expandAgenda;
    }

    public boolean isShowPoiTips() {
        return showPoiTips;
    }

    public void setShowPoiTips(boolean showPoiTips) {
        this.showPoiTips = showPoiTips;
    }

    public TripOverview getOverview() {
        return overview;
    }

    public void setOverview(TripOverview overview) {
        this.overview = overview;
    }

    public Agenda getAgenda() {
        return agenda;
    }

    public void setAgenda(Agenda agenda) {
        this.agenda = agenda;
    }

    public boolean isTrial() {
        return trial;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    public Arrangements getArrangements() {
        return arrangements;
    }

    public void setArrangements(Arrangements arrangements) {
        this.arrangements = arrangements;
    }
}
