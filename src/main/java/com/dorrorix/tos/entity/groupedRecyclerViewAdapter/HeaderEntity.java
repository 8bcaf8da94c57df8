package com.dorrorix.tos.entity.groupedRecyclerViewAdapter;

import com.dorrorix.tos.entity.primitive.User;

import java.io.Serializable;

/**
 * A filter group's header: its title and the chosen value. The date group keeps both ends of the
 * range instead, and the member groups also keep the chosen user.
 */
public class HeaderEntity implements Serializable {

    private String title;
    private String value;
    private String departFrom;
    private String departTo;
    private User user;

    public HeaderEntity(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public HeaderEntity(String title, String departFrom, String departTo) {
        this.title = title;
        this.departFrom = departFrom;
        this.departTo = departTo;
    }

    public HeaderEntity(String title, String value, User user) {
        this.title = title;
        this.value = value;
        this.user = user;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getDepartFrom() {
        return departFrom;
    }

    public String getDepartTo() {
        return departTo;
    }

    public User getUser() {
        return user;
    }
}
