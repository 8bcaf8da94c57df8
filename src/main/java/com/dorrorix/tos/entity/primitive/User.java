/*
 * Holds id, name and avatar strings; id and name have setters, so callers can build or adjust a
 * User reference by hand.
 */
package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

/**
 * An organization member as other records name it: assignee, creator, operator.
 */
public class User extends BasePrimitive implements Serializable {

    private String id;
    private String name;
    private String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * avatar has no setter, so it keeps whatever value the object was filled with.
     */
    public String getAvatar() {
        return avatar;
    }
}
