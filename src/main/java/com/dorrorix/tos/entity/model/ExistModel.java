/*
 * Carries one existed flag from a reply; it reads false unless set.
 */
package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;

public class ExistModel extends BaseModel {

    private boolean existed;

    public boolean isExisted() {
        return existed;
    }
}
