/*
 * Holds four boolean flags for showing or hiding parts of an agenda and for picture size, on a
 * Serializable BasePrimitive. Each flag has a plain accessor pair, and all four are false in a new
 * instance.
 */
package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

public class Agenda extends BasePrimitive implements Serializable {


    /**
     * With no serialVersionUID declared, Java derives one from the class shape, so adding,
     * renaming or removing these fields makes previously serialized instances fail to deserialize.
     */
    private boolean hideAgendaDetails;
    private boolean hideAgendaMap;
    private boolean hideTransitDetails;
    private boolean pdfLargePicture;

    public boolean isHideAgendaDetails() {
        return hideAgendaDetails;
    }

    public void setHideAgendaDetails(boolean hideAgendaDetails) {
        this.hideAgendaDetails = hideAgendaDetails;
    }

    public boolean isHideAgendaMap() {
        return hideAgendaMap;
    }

    public void setHideAgendaMap(boolean hideAgendaMap) {
        this.hideAgendaMap = hideAgendaMap;
    }

    public boolean isPdfLargePicture() {
        return pdfLargePicture;
    }

    public void setPdfLargePicture(boolean pdfLargePicture) {
        this.pdfLargePicture = pdfLargePicture;
    }

    public boolean isHideTransitDetails() {
        return hideTransitDetails;
    }

    public void setHideTransitDetails(boolean hideTransitDetails) {
        this.hideTransitDetails = hideTransitDetails;
    }
}
