/*
 * Wraps one plane class code; isValid accepts only the four listed Constants values and returns
 * false otherwise.
 */
package com.dorrorix.tos.entity.primitive.category;

import com.dorrorix.tos.config.Constants;
import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

public class PlaneClass extends BasePrimitive implements Serializable {

    private int planeClass;

    public int getPlaneClass() {
        return planeClass;
    }

    public void setPlaneClass(int planeClass) {
        this.planeClass = planeClass;
    }

    @Override
    public boolean isValid() {

        // Case labels need compile-time constants, and any value matching none of them, such as an
        // unset field's 0, falls through to false.
        switch (getPlaneClass()) {
            case Constants.PLANE_CLASS_0:
            case Constants.PLANE_CLASS_1:
            case Constants.PLANE_CLASS_2:
            case Constants.PLANE_CLASS_3:
                return true;
        }

        return false;
    }
}
