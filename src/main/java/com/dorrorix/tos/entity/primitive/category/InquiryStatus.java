package com.dorrorix.tos.entity.primitive.category;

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

        // Valid codes are 0 to 5 and 9. Codes 6 to 8 are rejected, and an unset status of 0
        // passes.
        switch (getInquiryStatus()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 9:
                return true;
        }

        return false;
    }
}
