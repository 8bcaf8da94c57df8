/*
 * Event holding two separate Inquiry references, inquiry and inquiryDealingWithNeeds. Each setter
 * stores the reference it gets without copying it, and either field stays null if never set.
 */
package com.dorrorix.tos.eventbus.event;

import com.dorrorix.tos.entity.primitive.Inquiry;

public class NotifyInquiryDataEvent {

    private Inquiry inquiry;
    private Inquiry inquiryDealingWithNeeds;

    public Inquiry getInquiry() {
        return inquiry;
    }

    public void setInquiry(Inquiry inquiry) {
        this.inquiry = inquiry;
    }

    public Inquiry getInquiryDealingWithNeeds() {
        return inquiryDealingWithNeeds;
    }

    public void setInquiryDealingWithNeeds(Inquiry inquiryDealingWithNeeds) {
        this.inquiryDealingWithNeeds = inquiryDealingWithNeeds;
    }
}
