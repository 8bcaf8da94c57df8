/*
 * Holds a share code and its version; here version is an int, unlike the string version in
 * MembershipModel.
 */
package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;

public class ShareCodeModel extends BaseModel {

    private String code;
    private int version;

    public String getCode() {
        return code;
    }

    public int getVersion() {
        return version;
    }
}
