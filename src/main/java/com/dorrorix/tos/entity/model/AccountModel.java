/*
 * Holds the login reply's account and token, read through getters; afterwards only the account can
 * be swapped, through setAccount.
 */
package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;
import com.dorrorix.tos.entity.primitive.Account;

/**
 * Login reply {"account":{...},"token":"..."}.
 */
public class AccountModel extends BaseModel {

    private Account account;
    private String token;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }
}
