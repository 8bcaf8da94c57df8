/*
 * Holds four strings tied to a trip document: trip, version, shareCode and fileUrl. Each has a
 * plain getter and setter with no validation, and DocxModel carries one instance.
 */
package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

public class Docx extends BasePrimitive implements Serializable{


    private String trip;
    private String version;
    private String shareCode;
    /**
     * Stored as plain text; nothing here checks that it is a well-formed URL or that it is
     * non-null.
     */
    private String fileUrl;

    public String getTrip() {
        return trip;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
