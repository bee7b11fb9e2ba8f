/*
 * Holds an error code, a message and a list of DataBean entries. Each entry has an id, a name, an
 * isDuty string, and duty start and end times typed as Object.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

public class DutyDay {

    private int errcode;

    private String errmsg;

    /**
     * Null until set. getData returns this same list, so changes made through it change this
     * object.
     */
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
         * Object-typed times accept any value, so callers must check the runtime type before
         * casting.
         */
        private Object dutyEndTime;
        private String id;
        private Object dutyStartTime;
        private String name;
        private String isDuty;

        /**
         * Arguments run end time, id, start time, name, isDuty. Both times are Object, so swapping
         * them still compiles and goes unnoticed.
         */
        public DataBean(Object dutyEndTime, String id, Object dutyStartTime, String name, String isDuty) {
            this.dutyEndTime = dutyEndTime;
            this.id = id;
            this.dutyStartTime = dutyStartTime;
            this.name = name;
            this.isDuty = isDuty;
        }

        /**
         * Leaves every field null so the entry can be filled through setters.
         */
        public DataBean() {

        }

        public Object getDutyEndTime() {
            return dutyEndTime;
        }

        public void setDutyEndTime(Object dutyEndTime) {
            this.dutyEndTime = dutyEndTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getDutyStartTime() {
            return dutyStartTime;
        }

        public void setDutyStartTime(Object dutyStartTime) {
            this.dutyStartTime = dutyStartTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIsDuty() {
            return isDuty;
        }

        public void setIsDuty(String isDuty) {
            this.isDuty = isDuty;
        }
    }
}
