/*
 * Models a response envelope: a nested data block plus an error message and an error code.
 * DataBean holds one incident's casualty and resource counts along with its time, disaster type,
 * level and the part that caught fire. The counts are primitive ints, so any count not set reads
 * as 0, while the String fields stay null until set.
 */
package com.ralmevan.www.xfddy.entity;

public class FireDetailMessage {
    /**
     * Payload. It stays null unless setData is called, so readers must check it before using
     * DataBean fields.
     */
    private DataBean data;
    private String errmsg;
    /**
     * Primitive error code, so it reads as 0 until set.
     */
    private int errcode;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    /**
     * Static nested class, so it can be created without an outer instance.
     */
    public static class DataBean {
        /**
         * User, org and nap counts sit alongside trapped, death, evacuated and injured numbers;
         * all default to 0 when absent.
         */
        private int userCount;
        private int trappedNumber;
        private int deathNumber;
        /**
         * Time kept as raw text; this class never parses it.
         */
        private String dateTime;
        private int orgCount;
        private String disasterType;
        private String disasterLevel;
        private int evacuateNumber;
        private int injuredNumber;
        private String catchFirePart;
        private int napCount;

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public int getTrappedNumber() {
            return trappedNumber;
        }

        public void setTrappedNumber(int trappedNumber) {
            this.trappedNumber = trappedNumber;
        }

        public int getDeathNumber() {
            return deathNumber;
        }

        public void setDeathNumber(int deathNumber) {
            this.deathNumber = deathNumber;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public int getOrgCount() {
            return orgCount;
        }

        public void setOrgCount(int orgCount) {
            this.orgCount = orgCount;
        }

        public String getDisasterType() {
            return disasterType;
        }

        public void setDisasterType(String disasterType) {
            this.disasterType = disasterType;
        }

        public int getEvacuateNumber() {
            return evacuateNumber;
        }

        public void setEvacuateNumber(int evacuateNumber) {
            this.evacuateNumber = evacuateNumber;
        }

        public int getInjuredNumber() {
            return injuredNumber;
        }

        public void setInjuredNumber(int injuredNumber) {
            this.injuredNumber = injuredNumber;
        }

        public String getCatchFirePart() {
            return catchFirePart;
        }

        public void setCatchFirePart(String catchFirePart) {
            this.catchFirePart = catchFirePart;
        }

        public int getNapCount() {
            return napCount;
        }

        public void setNapCount(int napCount) {
            this.napCount = napCount;
        }

        public String getDisasterLevel() {
            return disasterLevel;
        }

        public void setDisasterLevel(String disasterLevel) {
            this.disasterLevel = disasterLevel;
        }
    }
}
