/*
 * Holds the attendance ranking reply: errcode and errmsg beside a data object whose napList has
 * one name and one attendance rate per entry. Entries keep the reply's order, with no sorting
 * here.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply of the station attendance ranking.
 */
public class GroupRank {

    private int errcode;
    private String errmsg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the reply omits it; check before iterating.
         */
        private List<NapListBean> napList;

        public List<NapListBean> getNapList() {
            return napList;
        }

        public void setNapList(List<NapListBean> napList) {
            this.napList = napList;
        }

        public static class NapListBean {

            private String napName;
            /**
             * Attendance rate in percent, as text.
             */
            private String attendRate;

            public String getNapName() {
                return napName;
            }

            public void setNapName(String napName) {
                this.napName = napName;
            }

            public String getAttendRate() {
                return attendRate;
            }

            /**
             * Sorting these as text puts them in the wrong order, for example "9" after "10", so
             * check for empty and parse to a number before comparing.
             */
            public void setAttendRate(String attendRate) {
                this.attendRate = attendRate;
            }
        }
    }
}
