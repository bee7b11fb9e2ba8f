/*
 * Holds the reply to creating a dispatch IM group: errcode and errmsg beside a data object holding
 * one groupId string, all stored and returned unchanged.
 */
package com.ralmevan.www.xfddy.entity;

/**
 * Reply of creating the IM group of a dispatch; data carries the group (team) id.
 */
public class GroupInfo {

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
         * Null when the reply has no data or no id, so check it before use.
         */
        private String groupId;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
    }
}
