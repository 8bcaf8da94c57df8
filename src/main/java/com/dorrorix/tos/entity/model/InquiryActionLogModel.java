/*
 * Holds one InquiryActionLog on a BaseModel subclass; it stays null until setInquiryActionLog
 * assigns it, and the getter returns that reference.
 */
package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;
import com.dorrorix.tos.entity.primitive.InquiryActionLog;

public class InquiryActionLogModel extends BaseModel {

    private InquiryActionLog inquiryActionLog;

    public InquiryActionLog getInquiryActionLog() {
        return inquiryActionLog;
    }

    public void setInquiryActionLog(InquiryActionLog inquiryActionLog) {
        this.inquiryActionLog = inquiryActionLog;
    }
}
