/*
 * Carries a list of FollowupRecord entries together with a hasMore flag on a BaseModel subclass.
 * The list reference stays null until setFollowupRecords assigns it, and the getter hands back
 * that same reference.
 */
package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;
import com.dorrorix.tos.entity.primitive.FollowupRecord;

import java.util.List;

public class FollowupRecordListModel extends BaseModel {


    private List<FollowupRecord> followupRecords;
    /**
     * Defaults to false, so a model whose setter was never called reports false.
     */
    private boolean hasMore;

    public List<FollowupRecord> getFollowupRecords() {
        return followupRecords;
    }

    public void setFollowupRecords(List<FollowupRecord> followupRecords) {
        this.followupRecords = followupRecords;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
