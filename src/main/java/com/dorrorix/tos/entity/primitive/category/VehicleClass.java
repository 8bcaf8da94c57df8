/*
 * Wraps one vehicle class code; isValid is true only when the code equals one of the four listed
 * Constants values.
 */
package com.dorrorix.tos.entity.primitive.category;

import com.dorrorix.tos.config.Constants;
import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

public class VehicleClass extends BasePrimitive implements Serializable {

    private int vehicleClass;

    public int getVehicleClass() {
        return vehicleClass;
    }

    public void setVehicleClass(int vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    @Override
    public boolean isValid() {

        // Nothing is checked at set time: setVehicleClass accepts any int, so callers must call
        // isValid to catch out-of-range codes.
        switch (getVehicleClass()) {
            case Constants.VEHICLE_CLASS_0:
            case Constants.VEHICLE_CLASS_1:
            case Constants.VEHICLE_CLASS_2:
            case Constants.VEHICLE_CLASS_3:
                return true;
        }

        return false;
    }
}
