package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

/**
 * One entry of a phone-share batch. AuthorizationApi reads these fields by name, so they
 * are declared here; config holds the PublishConfig id.
 */
public class AuthorizationBatch extends BasePrimitive implements Serializable {

    private String id;
    private String customerName;
    private String phone;
    private String config;

    public void setId(String id) {
        this.id = id;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
