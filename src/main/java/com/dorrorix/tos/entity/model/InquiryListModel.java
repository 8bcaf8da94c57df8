/*
 * A reply's list of inquiries plus a hasMore flag, both read-only; the list comes back as stored,
 * not copied.
 */
package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;
import com.dorrorix.tos.entity.primitive.Inquiry;

import java.util.List;

public class InquiryListModel extends BaseModel {

    private List<Inquiry> inquiries;
    private boolean hasMore;

    public List<Inquiry> getInquiries() {
        return inquiries;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
