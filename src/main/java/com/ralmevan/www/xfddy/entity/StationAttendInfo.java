/*
 * Holds the parsed attendance of a station's members for one day, one DataBean per attendance
 * record. Each entry carries the member's name and avatar, with the sign-in and sign-out times as
 * text. Only the reply parser sets these fields, so an absent value reads as null.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply with the attendance of a station's members on one day.
 */
public class StationAttendInfo {

    private int errcode;
    private String errmsg;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String attendId;
        private String userName;
        private String userAvatar;
        private String inTime;
        private String outTime;

        public String getAttendId() {
            return attendId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getInTime() {
            return inTime;
        }

        public String getOutTime() {
            return outTime;
        }
    }
}
