/*
 * Holds the parsed reply of the incident history query in three nested levels. The outer object
 * carries errcode and errmsg beside data, and data wraps one result list. Each ResultBean is one
 * incident, with its id, command, address and start and end times as text. Getters return the same
 * list object the setter stored, so callers share it rather than a copy.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply of the incident history query.
 */
public class FireHistroy {

    /**
     * Stays 0 when the reply has no errcode, since an int field cannot be null, so a missing code
     * and 0 read the same.
     */
    private int errcode;
    private String errmsg;
    /**
     * Null until setData is called, so check errcode and null before reading data.
     */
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

        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {

            private String eventId;
            private String command;
            private String address;
            /**
             * Kept as text and never parsed here; any date arithmetic must parse it first.
             */
            private String dateTime;
            /**
             * Empty while the incident is still going on.
             */
            private String endTime;

            public String getEventId() {
                return eventId;
            }

            public void setEventId(String eventId) {
                this.eventId = eventId;
            }

            public String getCommand() {
                return command;
            }

            public void setCommand(String command) {
                this.command = command;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDateTime() {
                return dateTime;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public String getEndTime() {
                return endTime;
            }

            /**
             * Stored exactly as given, so check for both null and empty before treating an
             * incident as finished.
             */
            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}
