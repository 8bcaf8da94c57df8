/*
 * Wraps a list of ChildSelectEntity items as assigns; the constructor and setter keep the caller's
 * list itself, not a copy, so later changes to that list show here.
 */
package com.dorrorix.tos.entity.groupedRecyclerViewAdapter;

import java.io.Serializable;
import java.util.List;

public class ChildAssignEntity implements Serializable {

    private List<ChildSelectEntity> assigns;

    public ChildAssignEntity(List<ChildSelectEntity> assigns) {
        this.assigns = assigns;
    }

    public List<ChildSelectEntity> getAssigns() {
        return assigns;
    }

    public void setAssigns(List<ChildSelectEntity> assigns) {
        this.assigns = assigns;
    }
}
