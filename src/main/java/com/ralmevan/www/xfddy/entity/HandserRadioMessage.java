/*
 * Holds the handset radio reply: errcode and errmsg beside a data object whose result list has one
 * entry per radio. Each entry gives an org name, a hand code and its latitude and longitude as
 * text. Nothing here converts or checks the coordinates, so a caller that needs positions must
 * parse them itself.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply of the handset radios and their positions.
 */
public class HandserRadioMessage {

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

        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {

            private String orgName;
            private String handCode;
            /**
             * Coordinates are text and may be empty.
             */
            private String lat;
            /**
             * Double.parseDouble throws NumberFormatException on empty or non-numeric text, so
             * skip any entry where lat or lng is empty before building a position, including a
             * pair with only one side empty.
             */
            private String lng;

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getHandCode() {
                return handCode;
            }

            public void setHandCode(String handCode) {
                this.handCode = handCode;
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
}
