/*
 * Carries one Customer as an event payload; setCustomer stores the reference and getCustomer
 * returns that same reference.
 */
package com.dorrorix.tos.eventbus.event;

import com.dorrorix.tos.entity.primitive.Customer;

/**
 * 功能：
 *  选择顾客事件；子类只按类型区分，由 CustomerInfoActivity 以 newInstance 创建
 *
 */
public class CustomerEvent {

    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
}
