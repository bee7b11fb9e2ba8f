package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply with a key unit's hazards of the recent month.
 */
public class MonthDanger {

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
     * Dates are milliseconds as text; repaitDate stays null while the hazard is not repaired.
     */
    public static class DataBean {

        private String discoveryDate;
        private String problem;
        private String result;
        private String repaitDate;

        public String getDiscoveryDate() {
            return discoveryDate;
        }

        public String getProblem() {
            return problem;
        }

        public String getResult() {
            return result;
        }

        public String getRepaitDate() {
            return repaitDate;
        }
    }
}
