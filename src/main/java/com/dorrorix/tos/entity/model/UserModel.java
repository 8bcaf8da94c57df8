package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;
import com.dorrorix.tos.entity.primitive.Account;

/**
 * {"user":{...}} with the Account fields, so it can be stored as the account.
 */
public class UserModel extends BaseModel {

    private Account user;

    public Account getUser() {
        return user;
    }
}
