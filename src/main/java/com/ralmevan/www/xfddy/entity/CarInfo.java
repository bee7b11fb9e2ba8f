/*
 * Holds the vehicle-list reply as plain getters and setters, with one DataBean per vehicle. Every
 * vehicle field is a String, including the status and coordinates, so any parsing is up to the
 * reader.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply of the dispatched-vehicle list: errcode, errmsg and one entry per vehicle. Each entry is
 * also set as the object of its map marker.
 */
public class CarInfo {

    /**
     * An int field defaults to 0 when nothing sets it.
     */
    private int errcode;
    private String errmsg;
    /**
     * Null when the reply carries no list; getData returns it as is, without an empty-list
     * fallback.
     */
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

        private String gpsCode;
        private String orgName;
        private String function;
        private String memo;
        /**
         * "0" marks the vehicle offline.
         */
        private String status;
        /**
         * Coordinates are text and may be empty when the vehicle has no fix.
         */
        private String lat;
        /**
         * Text like lat; it must be parsed before it can place a marker, and Double.parseDouble
         * throws NumberFormatException on an empty string.
         */
        private String lng;

        public String getGpsCode() {
            return gpsCode;
        }

        public void setGpsCode(String gpsCode) {
            this.gpsCode = gpsCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getFunction() {
            return function;
        }

        public void setFunction(String function) {
            this.function = function;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
