/*
 * Carries a list of InquiryActionLog entries plus a hasMore flag on a BaseModel subclass. The list
 * is null until setActionLogs is called.
 */
package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;
import com.dorrorix.tos.entity.primitive.InquiryActionLog;

import java.util.List;

public class InquiryActionLogListModel extends BaseModel {


    private List<InquiryActionLog> actionLogs;
    /**
     * Starts false and changes only through setHasMore.
     */
    private boolean hasMore;

    public List<InquiryActionLog> getActionLogs() {
        return actionLogs;
    }

    public void setActionLogs(List<InquiryActionLog> actionLogs) {
        this.actionLogs = actionLogs;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
