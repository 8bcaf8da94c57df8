/*
 * A read-only follow-up entry with id, date, action code, memo and operator User, exposed through
 * getters only. action is a plain int, so when the reply omits it, it reads 0, outside the 1 to 5
 * range.
 */
package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

/**
 * A follow-up of an inquiry; action is a FOLLOWUP_ACTION code, 1 to 5.
 */
public class FollowupRecord extends BasePrimitive implements Serializable {

    private String id;
    private String date;
    private int action;
    private String memo;
    private User operator;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public int getAction() {
        return action;
    }

    public String getMemo() {
        return memo;
    }

    public User getOperator() {
        return operator;
    }
}
