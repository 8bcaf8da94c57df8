/*
 * Wraps one inquiry status code. isValid accepts seven Constants values, the _0 to _5 codes plus
 * _9, and returns false for anything else.
 */
package com.dorrorix.tos.entity.primitive.category;

import com.dorrorix.tos.config.Constants;
import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

public class InquiryStatus extends BasePrimitive implements Serializable {

    private int inquiryStatus;

    public int getInquiryStatus() {
        return inquiryStatus;
    }

    public void setInquiryStatus(int inquiryStatus) {
        this.inquiryStatus = inquiryStatus;
    }

    @Override
    public boolean isValid() {

        // The labels fall through, so the order of the cases has no effect; an unset field holds 0
        // and passes only if one of these constants is 0.
        switch (getInquiryStatus()) {
            case Constants.INQUIRY_STATUS_0:
            case Constants.INQUIRY_STATUS_1:
            case Constants.INQUIRY_STATUS_2:
            case Constants.INQUIRY_STATUS_3:
            case Constants.INQUIRY_STATUS_4:
            case Constants.INQUIRY_STATUS_5:
            case Constants.INQUIRY_STATUS_9:
                return true;
        }

        return false;
    }
}
