/*
 * Holds the parsed reply of a sign-in or sign-out: a status code, a message and one DataBean. That
 * DataBean holds the attendance record id and the real in and out times as text. Only the reply
 * parser sets the fields, and data is null when the reply omits it.
 */
package com.ralmevan.www.xfddy.entity;

/**
 * Reply of a sign-in or sign-out. realOutTime is empty after a sign-in.
 */
public class SignScuess {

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

        private String attendId;
        private String realInTime;
        private String realOutTime;

        public String getAttendId() {
            return attendId;
        }

        public String getRealInTime() {
            return realInTime;
        }

        public String getRealOutTime() {
            return realOutTime;
        }
    }
}
