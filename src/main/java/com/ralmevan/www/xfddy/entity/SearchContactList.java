package com.ralmevan.www.xfddy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply with one page of contacts matching a search.
 */
public class SearchContactList {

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
     * Passed to the contact detail screen as a Serializable extra. postion keeps the server's
     * spelling; userType "gov" and "expert" have no short number.
     */
    public static class DataBean implements Serializable {

        private String username;
        private String userType;
        private String postion;
        private String mobile;
        private String cornet;
        private String dname;
        private String unitname;
        private String smallHeadImg;

        public String getUsername() {
            return username;
        }

        public String getUserType() {
            return userType;
        }

        public String getPostion() {
            return postion;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCornet() {
            return cornet;
        }

        public String getDname() {
            return dname;
        }

        public String getUnitname() {
            return unitname;
        }

        public String getSmallHeadImg() {
            return smallHeadImg;
        }
    }
}
