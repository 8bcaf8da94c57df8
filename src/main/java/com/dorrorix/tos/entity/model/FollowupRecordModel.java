/*
 * Holds one FollowupRecord on a BaseModel subclass; the field stays null until setFollowupRecord
 * assigns it, and the getter returns that reference.
 */
package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;
import com.dorrorix.tos.entity.primitive.FollowupRecord;

public class FollowupRecordModel extends BaseModel {

    private FollowupRecord followupRecord;

    public FollowupRecord getFollowupRecord() {
        return followupRecord;
    }

    public void setFollowupRecord(FollowupRecord followupRecord) {
        this.followupRecord = followupRecord;
    }
}
