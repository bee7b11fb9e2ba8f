/*
 * Holds the duty days of one month as a list of single-field objects, each carrying one day as
 * text. Here data is the list itself, with no wrapping object.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply of the duty days of a month.
 */
public class DutyByMonth {

    private int errcode;
    private String errmsg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Day with a duty roster, as text.
         */
        private String dutyDate;

        /**
         * Returned as stored and unparsed. Its format is whatever the reply set, and it is null
         * when never set.
         */
        public String getDutyDate() {
            return dutyDate;
        }

        public void setDutyDate(String dutyDate) {
            this.dutyDate = dutyDate;
        }
    }
}
