package com.ralmevan.www.xfddy.entity;

/**
 * New equipment of a station. HttpRequestService builds the form parameters from these fields and
 * their getters, so the field names are the request parameter names.
 */
public class AddEquipment {

    private String userId;
    private String napId;
    private String name;
    private String specifictions;
    private String amount;
    private String memo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNapId() {
        return napId;
    }

    public void setNapId(String napId) {
        this.napId = napId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecifictions() {
        return specifictions;
    }

    public void setSpecifictions(String specifictions) {
        this.specifictions = specifictions;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
