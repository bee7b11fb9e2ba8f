/*
 * Mutable holder for a new contact, with eight String fields, each with a plain getter and setter.
 * Nothing is validated, and every field stays null until set.
 */
package com.ralmevan.www.xfddy.entity;

/**
 * Form for adding an entry to the user's own address book. HttpRequestManager.addContact sends
 * these fields as the request parameters, under the same names.
 */
public class AddContact {

    private String userId;
    /**
     * Free text; no allowed values are checked here.
     */
    private String type;
    private String username;
    /**
     * Kept as a String, so leading zeros and a leading plus sign survive unchanged.
     */
    private String phoneNumber;
    private String companyName;
    private String position;
    private String address;
    /**
     * Optional like the others; a null value is stored as is.
     */
    private String remark;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
