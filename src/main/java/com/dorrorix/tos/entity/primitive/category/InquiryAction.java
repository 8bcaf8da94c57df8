/*
 * Wraps one inquiry action code. isValid accepts six Constants values, the _0 to _4 codes plus _9,
 * and rejects every other int.
 */
package com.dorrorix.tos.entity.primitive.category;

import com.dorrorix.tos.config.Constants;
import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

public class InquiryAction extends BasePrimitive implements Serializable {

    private int inquiryAction;

    public int getInquiryAction() {
        return inquiryAction;
    }

    public void setInquiryAction(int inquiryAction) {
        this.inquiryAction = inquiryAction;
    }

    @Override
    public boolean isValid() {

        // To accept a new code, add a case label here; the shared return true covers every label
        // above it.
        switch (getInquiryAction()) {
            case Constants.INQUIRY_ACTION_0:
            case Constants.INQUIRY_ACTION_1:
            case Constants.INQUIRY_ACTION_2:
            case Constants.INQUIRY_ACTION_3:
            case Constants.INQUIRY_ACTION_4:
            case Constants.INQUIRY_ACTION_9:
                return true;
        }

        return false;
    }
}
