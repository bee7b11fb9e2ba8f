package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply with the members of a station to roll-call.
 */
public class RollCallUser {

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

    /**
     * attendFlag tells whether the member is signed in today.
     */
    public static class DataBean {

        private String userId;
        private String userName;
        private String userImage;
        private boolean attendFlag;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserImage() {
            return userImage;
        }

        public boolean isAttendFlag() {
            return attendFlag;
        }
    }
}
