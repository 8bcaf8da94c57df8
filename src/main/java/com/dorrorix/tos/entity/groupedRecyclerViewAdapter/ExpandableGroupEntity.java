package com.dorrorix.tos.entity.groupedRecyclerViewAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * One group of the inquiry filter: a header, its children and whether it is open. Serializable
 * because the filter adapter deep-copies it.
 */
public class ExpandableGroupEntity implements Serializable {

    private HeaderEntity header;
    private List<ChildSelectEntity> children;
    private boolean isExpand;

    public HeaderEntity getHeader() {
        return header;
    }

    public void setHeader(HeaderEntity header) {
        this.header = header;
    }

    public List<ChildSelectEntity> getChildren() {
        return children;
    }

    public void setChildren(List<ChildSelectEntity> children) {
        this.children = children;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
