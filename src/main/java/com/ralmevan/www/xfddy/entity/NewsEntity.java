package com.ralmevan.www.xfddy.entity;

/**
 * Reply of the home news request; only the status is read.
 */
public class NewsEntity {

    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
