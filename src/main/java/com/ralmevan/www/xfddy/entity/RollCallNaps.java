package com.ralmevan.www.xfddy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply with the stations the user can roll-call.
 */
public class RollCallNaps {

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
     * Passed between the roll-call screens as a Serializable extra. rollCallResult is set on the
     * client once the station's roll call is sent.
     */
    public static class DataBean implements Serializable {

        private String orgId;
        private String orgName;
        private String orgAddress;
        private boolean rollCallResult;

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getOrgAddress() {
            return orgAddress;
        }

        public boolean isRollCallResult() {
            return rollCallResult;
        }

        public void setRollCallResult(boolean rollCallResult) {
            this.rollCallResult = rollCallResult;
        }
    }
}
