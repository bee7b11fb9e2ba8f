/*
 * Holds the parsed members of one past roll call, one DataBean per member with name, picture and
 * whether they answered. No setters exist, so only the reply parser fills the fields, and a
 * missing rollCallStatus reads as false.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply with the members of one past roll call.
 */
public class RollcallInfo {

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
     * rollCallStatus tells whether the member answered.
     */
    public static class DataBean {

        private String userName;
        private String userImage;
        private boolean rollCallStatus;

        public String getUserName() {
            return userName;
        }

        public String getUserImage() {
            return userImage;
        }

        public boolean isRollCallStatus() {
            return rollCallStatus;
        }
    }
}
