/*
 * Holds the signed-in user's profile, id, contact details and status as mutable fields with a
 * getter and setter each, so an Account can come from a reply or be rebuilt field by field from
 * stored values. group is the exception, with a setter and no getter.
 */
package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

/**
 * The logged-in account as the server sends it and AccountManager stores it. sex is a JSON
 * boolean here, unlike Customer's int code. group is only filled from storage.
 */
public class Account extends BasePrimitive implements Serializable {

    private String email;
    private String name;
    private String signature;
    private String birthday;
    private String avatar;
    private String homeCover;
    /**
     * A boxed Boolean, so it can be null when the value is missing; unboxing a null from getSex
     * into a boolean throws NullPointerException.
     */
    private Boolean sex;
    private String status;
    private String id;
    private String phone;
    /**
     * Boxed like sex, so null means not set. Nothing in this class reads it back.
     */
    private Integer group;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHomeCover() {
        return homeCover;
    }

    public void setHomeCover(String homeCover) {
        this.homeCover = homeCover;
    }

    /**
     * Callers must check for null before treating the result as male or female.
     */
    public Boolean getSex() {
        return sex;
    }

    public void setSex(Boolean sex) {
        this.sex = sex;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setGroup(Integer group) {
        this.group = group;
    }
}
