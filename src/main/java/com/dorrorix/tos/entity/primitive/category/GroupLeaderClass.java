/*
 * Wraps one group leader class code; isValid accepts exactly the three listed Constants values and
 * rejects every other int.
 */
package com.dorrorix.tos.entity.primitive.category;

import com.dorrorix.tos.config.Constants;
import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

public class GroupLeaderClass extends BasePrimitive implements Serializable {

    private int groupLeaderClass;

    public int getGroupLeaderClass() {
        return groupLeaderClass;
    }

    public void setGroupLeaderClass(int groupLeaderClass) {
        this.groupLeaderClass = groupLeaderClass;
    }

    @Override
    public boolean isValid() {

        // Case labels must be compile-time constants, so these Constants fields must stay constant
        // ints; two equal values would fail to compile.
        switch (getGroupLeaderClass()) {
            case Constants.GROUPLEADER_CLASS_0:
            case Constants.GROUPLEADER_CLASS_1:
            case Constants.GROUPLEADER_CLASS_2:
                return true;
        }
        return false;
    }
}
