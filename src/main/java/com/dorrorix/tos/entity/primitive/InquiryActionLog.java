package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

/**
 * One processing step of an inquiry; action is an INQUIRY_ACTION code. assignTo may be null.
 */
public class InquiryActionLog extends BasePrimitive implements Serializable {

    private User operator;
    private int action;
    private User assignTo;
    private String memo;
    private String time;

    public User getOperator() {
        return operator;
    }

    public int getAction() {
        return action;
    }

    public User getAssignTo() {
        return assignTo;
    }

    public String getMemo() {
        return memo;
    }

    public String getTime() {
        return time;
    }
}
