/*
 * Pairs a customer name and phone with the PublishConfig that applies to them, plus a selected
 * flag for picking rows. Every field has a getter and setter.
 */
package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

/**
 * A phone allowed to open the trip. selected is kept on the client only.
 */
public class Authorization extends BasePrimitive implements Serializable {

    private String id;
    private String customerName;
    private String phone;
    /**
     * The full config object, whereas AuthorizationBatch keeps only a config id.
     */
    private PublishConfig config;
    /**
     * A plain boolean, so a freshly parsed Authorization starts unselected.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public PublishConfig getConfig() {
        return config;
    }

    public void setConfig(PublishConfig config) {
        this.config = config;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
