/*
 * Holds a customer's identity, contact and document fields, each with a getter and setter except
 * lastContact, which has only a getter and nests a ContactRecord. Inquiry uses this type for its
 * contact and for each traveller.
 */
package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

/**
 * id is declared here because ListUtils reads it by name from this class.
 * sex: 0 unknown, 1 male, 2 female. birthyear is "yyyy", birthday "yyyy-MM-dd".
 */
public class Customer extends BasePrimitive implements Serializable {

    private String id;
    private String name;
    /**
     * The field is named isOrg while the accessors are isOrg and setOrg, so anything that reads
     * fields by name sees isOrg.
     */
    private boolean isOrg;
    /**
     * A plain int, so a customer whose sex is missing reads 0, the unknown code.
     */
    private int sex;
    private String birthyear;
    private String birthday;
    private String phone;
    private String email;
    private String idCard;
    private String passport;
    /**
     * No setter: only parsing fills it, and it stays null when none is present.
     */
    private ContactRecord lastContact;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOrg() {
        return isOrg;
    }

    public void setOrg(boolean org) {
        this.isOrg = org;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthyear() {
        return birthyear;
    }

    public void setBirthyear(String birthyear) {
        this.birthyear = birthyear;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public ContactRecord getLastContact() {
        return lastContact;
    }
}
