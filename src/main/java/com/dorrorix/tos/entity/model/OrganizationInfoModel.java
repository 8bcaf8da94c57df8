package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;

/**
 * group 2 is the admin group.
 */
public class OrganizationInfoModel extends BaseModel {

    private int group;

    public int getGroup() {
        return group;
    }
}
