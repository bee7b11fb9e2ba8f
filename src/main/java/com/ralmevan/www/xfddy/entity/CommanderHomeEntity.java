/*
 * Data holder that pairs an error code and message with a nested DataBean of ten integer counters.
 * Every getter and setter stores or returns its value unchanged, so unset counters read as 0 and
 * unset data or message read as null.
 */
package com.ralmevan.www.xfddy.entity;

public class CommanderHomeEntity {

    /**
     * Null until setData runs, so a call such as getData().getNapSize() needs a null check when no
     * data part was set.
     */
    private DataBean data;
    /**
     * Primitive int, so an absent code reads as 0 and cannot be told apart from a real 0.
     */
    private int errcode;
    private String errmsg;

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

    /**
     * Counters come in fire and nap pairs, such as fireSize and napSize or rollCallFireSize and
     * rollCallNapSize, plus attendance totals. Each is stored separately, and nothing here checks
     * that a total matches its parts.
     */
    public static class DataBean {

        private int napSize;
        private int fireUserCount;
        private int rollCallFireSize;
        private int napUserCount;
        private int rollCallFireWorkSize;
        private int fireSize;
        private int fireAttendanceCount;
        private int rollCallNapWorkSize;
        /**
         * attendanceCount is not derived from fireAttendanceCount or any other field; it holds
         * only what its setter last stored.
         */
        private int attendanceCount;
        private int rollCallNapSize;

        public int getNapSize() {
            return napSize;
        }

        public void setNapSize(int napSize) {
            this.napSize = napSize;
        }

        public int getFireUserCount() {
            return fireUserCount;
        }

        public void setFireUserCount(int fireUserCount) {
            this.fireUserCount = fireUserCount;
        }

        public int getRollCallFireSize() {
            return rollCallFireSize;
        }

        public void setRollCallFireSize(int rollCallFireSize) {
            this.rollCallFireSize = rollCallFireSize;
        }

        public int getNapUserCount() {
            return napUserCount;
        }

        public void setNapUserCount(int napUserCount) {
            this.napUserCount = napUserCount;
        }

        public int getRollCallFireWorkSize() {
            return rollCallFireWorkSize;
        }

        public void setRollCallFireWorkSize(int rollCallFireWorkSize) {
            this.rollCallFireWorkSize = rollCallFireWorkSize;
        }

        public int getFireSize() {
            return fireSize;
        }

        public void setFireSize(int fireSize) {
            this.fireSize = fireSize;
        }

        public int getFireAttendanceCount() {
            return fireAttendanceCount;
        }

        public void setFireAttendanceCount(int fireAttendanceCount) {
            this.fireAttendanceCount = fireAttendanceCount;
        }

        public int getRollCallNapWorkSize() {
            return rollCallNapWorkSize;
        }

        public void setRollCallNapWorkSize(int rollCallNapWorkSize) {
            this.rollCallNapWorkSize = rollCallNapWorkSize;
        }

        public int getAttendanceCount() {
            return attendanceCount;
        }

        public void setAttendanceCount(int attendanceCount) {
            this.attendanceCount = attendanceCount;
        }

        public int getRollCallNapSize() {
            return rollCallNapSize;
        }

        public void setRollCallNapSize(int rollCallNapSize) {
            this.rollCallNapSize = rollCallNapSize;
        }
    }
}
