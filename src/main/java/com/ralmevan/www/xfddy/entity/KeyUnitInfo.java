/*
 * Holds one key unit's detail reply: errcode and errmsg beside a data object. The data holds
 * names, address, principal and phone, squadron, a picture address, text coordinates, a JSON text
 * of further details, category, floors and photo addresses. Category, floors and photos have
 * getters but no setters. They can be filled only by code that writes the fields directly, such as
 * a reflection-based JSON parser, and callers cannot set them.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply of one key unit's details.
 */
public class KeyUnitInfo {

    private int errcode;
    private String errmsg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String address;
        private String firePrincipal;
        private String firePrincipalPhone;
        private String squadronName;
        private String picUrl;
        /**
         * Coordinates are text and may be empty.
         */
        private String lat;
        /**
         * Double.parseDouble throws NumberFormatException on empty text, so check lat and lng
         * before converting them.
         */
        private String lng;
        /**
         * Further details as a JSON text.
         */
        private String othersJson;
        private String category;
        /**
         * Text with no numeric check, like the floors in KeyUnit.
         */
        private String floors;
        /**
         * Photo addresses of the unit.
         */
        private List<String> photos;

        public String getCategory() {
            return category;
        }

        public String getFloors() {
            return floors;
        }

        /**
         * Returns the stored list itself, or null when the reply had none; changes made through it
         * alter this bean.
         */
        public List<String> getPhotos() {
            return photos;
        }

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getFirePrincipal() {
            return firePrincipal;
        }

        public void setFirePrincipal(String firePrincipal) {
            this.firePrincipal = firePrincipal;
        }

        public String getFirePrincipalPhone() {
            return firePrincipalPhone;
        }

        public void setFirePrincipalPhone(String firePrincipalPhone) {
            this.firePrincipalPhone = firePrincipalPhone;
        }

        public String getSquadronName() {
            return squadronName;
        }

        public void setSquadronName(String squadronName) {
            this.squadronName = squadronName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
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

        public String getOthersJson() {
            return othersJson;
        }

        /**
         * Stored as raw text and never parsed here; a reader must parse it and may meet null,
         * empty or malformed JSON.
         */
        public void setOthersJson(String othersJson) {
            this.othersJson = othersJson;
        }
    }
}
