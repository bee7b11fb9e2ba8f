/*
 * Holds the parsed list of past roll calls that RollcallHistroyFragment shows, one DataBean per
 * roll call. Only the reply parser fills the fields. data stays null when the reply has none,
 * which the fragment checks before copying.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply with past roll calls.
 */
public class RollcallHistroy {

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
     * rollCallResult is 1 when the roll call found the station on duty.
     */
    public static class DataBean {

        private String rollCallId;
        private String orgName;
        private String orgAddress;
        private String createTime;
        /**
         * An int here, unlike the boolean of the same name in RollCallNaps; it reads as 0 when the
         * reply omits it.
         */
        private int rollCallResult;

        public String getRollCallId() {
            return rollCallId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getOrgAddress() {
            return orgAddress;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getRollCallResult() {
            return rollCallResult;
        }
    }
}
