/*
 * Holds a key unit list reply: errcode and errmsg beside a list of units. Each unit has an id,
 * name, org, category, floors as text, phone, a picture address and two flags. The drilled and
 * familiared flags default to false when the reply omits them, so a missing value and false cannot
 * be told apart. Strings and lists are stored and returned by reference.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply of the key unit list and the key unit search.
 */
public class KeyUnit {

    private int errcode;
    private String errmsg;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String unitId;
        private String unitName;
        private String orgName;
        private String category;
        /**
         * Text, not a number; check for empty or non-numeric values before any arithmetic.
         */
        private String floors;
        private String phoneNumber;
        /**
         * May be null or empty, so any picture loader given it must handle both.
         */
        private String picUri;
        private boolean drilled;
        /**
         * Its getter is isFamiliared, not getFamiliared, and drilled follows the same form, so
         * code that looks up getters by the get prefix misses both flags.
         */
        private boolean familiared;

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getFloors() {
            return floors;
        }

        public void setFloors(String floors) {
            this.floors = floors;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getPicUri() {
            return picUri;
        }

        public void setPicUri(String picUri) {
            this.picUri = picUri;
        }

        public boolean isDrilled() {
            return drilled;
        }

        public void setDrilled(boolean drilled) {
            this.drilled = drilled;
        }

        public boolean isFamiliared() {
            return familiared;
        }

        public void setFamiliared(boolean familiared) {
            this.familiared = familiared;
        }
    }
}
