package com.ralmevan.www.xfddy.entity;

/**
 * Reply of creating a group or asking a group's type. No caller reads data, so it is kept as Gson
 * parses it.
 */
public class TeamResponse {

    private int errcode;
    private String errmsg;
    private Object data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public Object getData() {
        return data;
    }
}
