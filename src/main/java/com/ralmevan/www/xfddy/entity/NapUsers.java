package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply with the users of one station.
 */
public class NapUsers {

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
     * One user of the station; the station list shows the name.
     */
    public static class DataBean {
        private String username;

        public String getUsername() {
            return username;
        }
    }
}
