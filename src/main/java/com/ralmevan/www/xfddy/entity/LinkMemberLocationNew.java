/*
 * Holds the reply of dispatch group member positions: errcode and errmsg beside a list of entries.
 * Each entry carries only a latitude and longitude as text, with nothing naming the member.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply of the positions of the members of a dispatch group.
 */
public class LinkMemberLocationNew {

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

        /**
         * Coordinates are text and may be empty.
         */
        private String lat;
        /**
         * Parse both coordinates only when neither is empty, because Double.parseDouble throws
         * NumberFormatException on empty text.
         */
        private String lng;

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
