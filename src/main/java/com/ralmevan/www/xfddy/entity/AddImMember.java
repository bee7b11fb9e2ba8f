/*
 * Holds the reply's status code and message; errcode is 0 and errmsg null until something sets
 * them.
 */
package com.ralmevan.www.xfddy.entity;

/**
 * Reply of adding members to a dispatch group.
 */
public class AddImMember {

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
}
