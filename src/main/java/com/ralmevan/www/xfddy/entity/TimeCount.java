/*
 * Holds the parsed running time of a dispatch group in one DataBean with a valid flag, the
 * duration and the group owner.
 */
package com.ralmevan.www.xfddy.entity;

/**
 * Reply with how long a dispatch group has run. duration is milliseconds as text.
 */
public class TimeCount {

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

    public static class DataBean {

        private boolean valid;
        /**
         * Text, not a number: for example "90000" must be parsed to a long first, and then means
         * 90 seconds.
         */
        private String duration;
        private String groupOwner;

        public boolean isValid() {
            return valid;
        }

        public String getDuration() {
            return duration;
        }

        public String getGroupOwner() {
            return groupOwner;
        }
    }
}
