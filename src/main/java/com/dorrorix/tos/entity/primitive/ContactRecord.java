/*
 * A read-only contact entry with id, date, free-text memo and an operator User. It has getters
 * only, so parsing alone fills it.
 */
package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

/**
 * A contact with a customer; date is "yyyy-MM-dd".
 */
public class ContactRecord extends BasePrimitive implements Serializable {

    private String id;
    private String date;
    private String memo;
    private User operator;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getMemo() {
        return memo;
    }

    public User getOperator() {
        return operator;
    }
}
