/*
 * Holds the team name reply: errcode and errmsg beside data, a flat list of names stored and
 * returned by reference.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply of the team names used around the key units.
 */
public class KeyUnitTeam {

    private int errcode;
    private String errmsg;
    /**
     * Null when the reply has no data; duplicates are kept.
     */
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
