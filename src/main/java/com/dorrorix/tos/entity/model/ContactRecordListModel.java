/*
 * Holds a reply's contact records and a hasMore flag; hasMore is a primitive boolean, so it reads
 * false unless the reply sets it.
 */
package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;
import com.dorrorix.tos.entity.primitive.ContactRecord;

import java.util.List;

public class ContactRecordListModel extends BaseModel {

    private List<ContactRecord> contactRecords;
    private boolean hasMore;

    public List<ContactRecord> getContactRecords() {
        return contactRecords;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
