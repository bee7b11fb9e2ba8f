/*
 * Holds the parsed reply of a profile or avatar update, with data wrapping a single avatar string
 * that reads as null when the reply omits it.
 */
package com.ralmevan.www.xfddy.entity;

/**
 * Reply of a profile or avatar update.
 */
public class UserInfoUpdateResult {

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

        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
