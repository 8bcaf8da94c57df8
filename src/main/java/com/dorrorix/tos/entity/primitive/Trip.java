/*
 * Read-only trip record holding an id, a name, a cover, a whole-number duration, an author User
 * and a nested Info, all exposed through getters with no setters declared.
 */
package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

/**
 * The trip of an inquiry. cover is an image URL holding {width} and {height}.
 */
public class Trip extends BasePrimitive implements Serializable {

    private String id;
    private String name;
    private String cover;
    /**
     * Being an int, duration reads as 0 when it was never filled.
     */
    private int duration;
    private Info info;
    private User author;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public int getDuration() {
        return duration;
    }

    public Info getInfo() {
        return info;
    }

    public User getAuthor() {
        return author;
    }

    /**
     * Nested holder for the trip's depart string; like Trip it is serializable and offers only a
     * getter.
     */
    public static class Info extends BasePrimitive implements Serializable {

        private String depart;

        public String getDepart() {
            return depart;
        }
    }
}
