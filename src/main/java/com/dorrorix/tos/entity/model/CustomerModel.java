/*
 * Wraps one Customer from a reply, exposed through a getter with no setter.
 */
package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;
import com.dorrorix.tos.entity.primitive.Customer;

public class CustomerModel extends BaseModel {

    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }
}
