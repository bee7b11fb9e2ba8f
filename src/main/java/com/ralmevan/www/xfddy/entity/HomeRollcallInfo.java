/*
 * Holds the reply of today's roll calls: errcode and errmsg beside a list in which each entry
 * gives a roll call id, an org name, a result text and the expected and working headcounts. All
 * values are stored as given.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply of today's roll calls, one entry per station.
 */
public class HomeRollcallInfo {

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

        private String rollCallId;
        private String orgName;
        /**
         * Roll call result text, such as "非全勤".
         */
        private String result;
        /**
         * The shortfall is expectCount minus workCount, for example 12 expected and 9 working
         * gives 3. Nothing here keeps workCount at or below expectCount, so the difference can be
         * negative.
         */
        private int expectCount;
        private int workCount;

        public String getRollCallId() {
            return rollCallId;
        }

        public void setRollCallId(String rollCallId) {
            this.rollCallId = rollCallId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getResult() {
            return result;
        }

        /**
         * Match the result text exactly as sent; it is free text, not an enum, so a different
         * spelling will not match.
         */
        public void setResult(String result) {
            this.result = result;
        }

        public int getExpectCount() {
            return expectCount;
        }

        public void setExpectCount(int expectCount) {
            this.expectCount = expectCount;
        }

        public int getWorkCount() {
            return workCount;
        }

        public void setWorkCount(int workCount) {
            this.workCount = workCount;
        }
    }
}
