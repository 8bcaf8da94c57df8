package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;
import com.dorrorix.tos.entity.primitive.Customer;

import java.util.List;

/**
 * customers stays null when the model is built without a reply.
 */
public class CustomerListModel extends BaseModel {

    private List<Customer> customers;
    private boolean hasMore;

    public List<Customer> getCustomers() {
        return customers;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
