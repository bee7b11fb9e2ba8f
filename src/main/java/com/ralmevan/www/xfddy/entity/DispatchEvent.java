/*
 * A plain holder with no logic. The id is reached as reply.getData().getEventId(), and data stays
 * null until set, so it needs a check first.
 */
package com.ralmevan.www.xfddy.entity;

/**
 * Reply of starting a dispatch; data carries the id of the event created.
 */
public class DispatchEvent {

    private int errcode;
    private String errmsg;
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

        /**
         * Text, kept as given; null when the reply carries no id.
         */
        private String eventId;

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }
    }
}
