/*
 * Holds the parsed reply that lists a key unit's plan documents: a status code and message, and a
 * list with one DataBean per document. No field has a setter or is assigned in this class, so only
 * the reply parser fills them. A field the reply leaves out stays null, or 0 for errcode.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply with the plan documents of a key unit. time is milliseconds as text.
 */
public class ReversePlan {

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

    public static class DataBean {

        private String id;
        private String name;
        private String form;
        private String level;
        /**
         * Kept as text, so a caller must parse it to a number itself before building a date from
         * it.
         */
        private String time;
        private String launchUnit;
        private String commander;
        private String onlineUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getForm() {
            return form;
        }

        public String getLevel() {
            return level;
        }

        public String getTime() {
            return time;
        }

        public String getLaunchUnit() {
            return launchUnit;
        }

        public String getCommander() {
            return commander;
        }

        public String getOnlineUrl() {
            return onlineUrl;
        }
    }
}
