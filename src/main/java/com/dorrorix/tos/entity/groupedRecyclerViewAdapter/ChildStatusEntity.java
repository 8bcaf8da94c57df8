/*
 * Wraps a list of ChildSelectEntity items as statuses; the constructor and setter keep the
 * caller's list itself, not a copy, so later changes to that list show here.
 */
package com.dorrorix.tos.entity.groupedRecyclerViewAdapter;

import java.io.Serializable;
import java.util.List;

public class ChildStatusEntity implements Serializable {

    private List<ChildSelectEntity> statuses;

    public ChildStatusEntity(List<ChildSelectEntity> statuses) {
        this.statuses = statuses;
    }

    public List<ChildSelectEntity> getStatuses() {
        return statuses;
    }

    public void setStatuses(List<ChildSelectEntity> statuses) {
        this.statuses = statuses;
    }
}
