package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;

/**
 * The whole reply body {"success":bool,"result":...}; only the flag is read.
 */
public class ResponseModel extends BaseModel {

    private boolean success;

    public boolean getSuccess() {
        return success;
    }
}
