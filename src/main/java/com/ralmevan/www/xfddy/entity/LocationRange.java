package com.ralmevan.www.xfddy.entity;

/**
 * Reply of the sign-in range check; data is true when the user is inside the station's range.
 */
public class LocationRange {

    private int errcode;
    private String errmsg;
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
