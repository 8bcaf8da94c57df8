package com.dorrorix.tos.entity.groupedRecyclerViewAdapter;

import com.dorrorix.tos.entity.primitive.User;

import java.io.Serializable;

/**
 * One choice in a filter group: a status name with its check state, or a member.
 */
public class ChildSelectEntity implements Serializable {

    private String name;
    private boolean select;
    private User user;

    public ChildSelectEntity(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public ChildSelectEntity(User user) {
        this.user = user;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public User getUser() {
        return user;
    }
}
