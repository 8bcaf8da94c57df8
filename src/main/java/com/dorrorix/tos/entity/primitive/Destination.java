package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

/**
 * A country (type 1) or a city (type 2, whose parent is its country).
 * id is declared here because ListUtils reads it by name from this class.
 */
public class Destination extends BasePrimitive implements Serializable {

    private String id;
    private String name_cn;
    private String name_en;
    private int type;
    private Destination parent;

    public String getId() {
        return id;
    }

    public String getName_cn() {
        return name_cn;
    }

    public String getName_en() {
        return name_en;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Destination getParent() {
        return parent;
    }
}
