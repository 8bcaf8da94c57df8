/*
 * Wraps one hotel class code; isValid returns true only for the four listed Constants values.
 */
package com.dorrorix.tos.entity.primitive.category;

import com.dorrorix.tos.config.Constants;
import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

public class HotelClass extends BasePrimitive implements Serializable {

    private int hotelClass;

    public int getHotelClass() {
        return hotelClass;
    }

    public void setHotelClass(int hotelClass) {
        this.hotelClass = hotelClass;
    }

    @Override
    public boolean isValid() {

        // Any value not matching a case label, such as an unset field's 0 when no constant equals
        // 0, skips the switch and returns false.
        switch (getHotelClass()) {
            case Constants.HOTEL_CLASS_0:
            case Constants.HOTEL_CLASS_1:
            case Constants.HOTEL_CLASS_2:
            case Constants.HOTEL_CLASS_3:
                return true;
        }

        return false;
    }
}
