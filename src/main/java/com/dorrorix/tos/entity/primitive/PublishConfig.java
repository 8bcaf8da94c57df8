/*
 * Exposes id, name and a PublishSettings object only through getters, so selected is the one field
 * this class lets callers change after the object is filled.
 */
package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

/**
 * A named publish setting. selected is kept on the client only.
 */
public class PublishConfig extends BasePrimitive implements Serializable {

    private String id;
    private String name;
    private PublishSettings settings;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public PublishSettings getSettings() {
        return settings;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changing selected leaves id, name and settings untouched.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
