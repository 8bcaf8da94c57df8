/*
 * Wraps a single Inquiry from a reply, with no setter, so only parsing fills it.
 */
package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;
import com.dorrorix.tos.entity.primitive.Inquiry;

public class InquiryModel extends BaseModel {

    private Inquiry inquiry;

    public Inquiry getInquiry() {
        return inquiry;
    }
}
