/*
 * Holds the home screen figures reply: errcode and errmsg beside a data object of five int counts
 * for users, attendance and roll calls. The counts are plain ints, so a count the reply omits
 * reads as 0 rather than as absent.
 */
package com.ralmevan.www.xfddy.entity;

/**
 * Home figures of the fire brigade role: sign-ins and roll calls of its stations today.
 */
public class HomeEntity {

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

        /**
         * A rate built from these counts needs floating-point division, because int arithmetic
         * gives 3 / 4 = 0; a zero divisor in int division throws ArithmeticException.
         */
        private int napUserCount;
        private int attendanceCount;
        private int napSize;
        /**
         * Nothing here keeps rollCallNapWorkSize within rollCallNapSize or napSize; each value is
         * stored as sent.
         */
        private int rollCallNapSize;
        private int rollCallNapWorkSize;

        public int getNapUserCount() {
            return napUserCount;
        }

        public void setNapUserCount(int napUserCount) {
            this.napUserCount = napUserCount;
        }

        public int getAttendanceCount() {
            return attendanceCount;
        }

        public void setAttendanceCount(int attendanceCount) {
            this.attendanceCount = attendanceCount;
        }

        public int getNapSize() {
            return napSize;
        }

        public void setNapSize(int napSize) {
            this.napSize = napSize;
        }

        public int getRollCallNapSize() {
            return rollCallNapSize;
        }

        public void setRollCallNapSize(int rollCallNapSize) {
            this.rollCallNapSize = rollCallNapSize;
        }

        public int getRollCallNapWorkSize() {
            return rollCallNapWorkSize;
        }

        public void setRollCallNapWorkSize(int rollCallNapWorkSize) {
            this.rollCallNapWorkSize = rollCallNapWorkSize;
        }
    }
}
