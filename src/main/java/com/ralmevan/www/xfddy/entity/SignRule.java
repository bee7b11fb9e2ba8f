package com.ralmevan.www.xfddy.entity;

/**
 * Reply with a station's sign-in rule: the point and the range in metres around it.
 */
public class SignRule {

    private int errcode;
    private String errmsg;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * ruleAddrees keeps the server's spelling.
     */
    public static class DataBean {

        private String ruleId;
        private String ruleLat;
        private String ruleLng;
        private int ruleRange;
        private String ruleAddrees;

        public String getRuleId() {
            return ruleId;
        }

        public String getRuleLat() {
            return ruleLat;
        }

        public String getRuleLng() {
            return ruleLng;
        }

        public int getRuleRange() {
            return ruleRange;
        }

        public String getRuleAddrees() {
            return ruleAddrees;
        }
    }
}
