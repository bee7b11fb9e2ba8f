/*
 * Holds the reply of the key units shown on the map: errcode and errmsg beside a list of units.
 * Each unit has an id, name, address, file name, principal, category, phone, text coordinates and
 * drilled and familiared flags. Reading a marker's object back gives this DataBean, so a cast to
 * KeyUnitMarker.DataBean works only for markers built from this list.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply of the key units shown on the map. Each entry is also set as the object of its marker.
 */
public class KeyUnitMarker {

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

    /**
     * The same instance is attached to its marker, so changing a field here also changes what that
     * marker's object reports.
     */
    public static class DataBean {

        private String id;
        private String unitName;
        private String unitAddress;
        private String unitFileName;
        private String principal;
        private String category;
        private String phoneNumber;
        /**
         * Coordinates are text and may be empty.
         */
        private String unitLat;
        /**
         * Convert unitLat and unitLng only when both are non-empty. Double.parseDouble throws
         * NumberFormatException on empty text, so one bad entry would stop a loop that places
         * every marker unless that entry is skipped.
         */
        private String unitLng;
        /**
         * Both flags read false when the reply omits them, because boolean fields default to
         * false.
         */
        private boolean drilled;
        private boolean familiared;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getUnitAddress() {
            return unitAddress;
        }

        public void setUnitAddress(String unitAddress) {
            this.unitAddress = unitAddress;
        }

        public String getUnitFileName() {
            return unitFileName;
        }

        public void setUnitFileName(String unitFileName) {
            this.unitFileName = unitFileName;
        }

        public String getPrincipal() {
            return principal;
        }

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getUnitLat() {
            return unitLat;
        }

        public void setUnitLat(String unitLat) {
            this.unitLat = unitLat;
        }

        public String getUnitLng() {
            return unitLng;
        }

        public void setUnitLng(String unitLng) {
            this.unitLng = unitLng;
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
