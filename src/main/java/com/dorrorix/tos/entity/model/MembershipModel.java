/*
 * Reads version and status from a reply; status is an int that reads 0 when absent, while version
 * stays null.
 */
package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;

/**
 * status 2 means the membership has expired.
 */
public class MembershipModel extends BaseModel {

    private String version;
    private int status;

    public String getVersion() {
        return version;
    }

    public int getStatus() {
        return status;
    }
}
