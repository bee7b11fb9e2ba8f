/*
 * Pairs an errcode and errmsg with a DataBean of one sign record: nap name and address, attendId,
 * in and out times as strings, and two boolean flags. Values are only stored and returned, so the
 * outer object never checks errcode before data is read.
 */
package com.ralmevan.www.xfddy.entity;

public class SignInfo {

    private int errcode;
    private String errmsg;
    /**
     * Null until set; callers should check it before reading the nested fields.
     */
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

        private String napAddress;
        private String attendId;
        private String napName;
        /**
         * Both booleans default to false, so an unset flag reads the same as an explicit false.
         */
        private boolean attendStatus;
        private boolean inAddressType;
        /**
         * Times are kept as raw strings with no parsing or format check, so an empty or null value
         * passes through unchanged.
         */
        private String realInTime;
        private String realOutTime;

        public String getRealInTime() {
            return realInTime;
        }

        public void setRealInTime(String realInTime) {
            this.realInTime = realInTime;
        }

        public String getRealOutTime() {
            return realOutTime;
        }

        public void setRealOutTime(String realOutTime) {
            this.realOutTime = realOutTime;
        }

        /**
         * Boolean getters use the is prefix, as isInAddressType does below.
         */
        public boolean isAttendStatus() {
            return attendStatus;
        }

        public void setAttendStatus(boolean attendStatus) {
            this.attendStatus = attendStatus;
        }

        public String getNapAddress() {
            return napAddress;
        }

        public void setNapAddress(String napAddress) {
            this.napAddress = napAddress;
        }

        public String getAttendId() {
            return attendId;
        }

        public void setAttendId(String attendId) {
            this.attendId = attendId;
        }

        public String getNapName() {
            return napName;
        }

        public void setNapName(String napName) {
            this.napName = napName;
        }

        public boolean isInAddressType() {
            return inAddressType;
        }

        public void setInAddressType(boolean inAddressType) {
            this.inAddressType = inAddressType;
        }
    }
}
