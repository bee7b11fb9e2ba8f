/*
 * Holds the parsed counts for a station's home page in one DataBean: members, attendance and
 * roll-call work. The counts are ints, so a count missing from the reply reads as 0 rather than
 * null and can't be told apart from a real zero.
 */
package com.ralmevan.www.xfddy.entity;

/**
 * Reply with the counts shown on a station's home page.
 */
public class StationHomeEntity {

    private int errcode;
    private String errmsg;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int userCount;
        private int attendanceCount;
        private int rollCallWorkCount;

        public int getUserCount() {
            return userCount;
        }

        public int getAttendanceCount() {
            return attendanceCount;
        }

        public int getRollCallWorkCount() {
            return rollCallWorkCount;
        }
    }
}
