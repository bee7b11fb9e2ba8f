/*
 * Holds the parsed list of the user's IM groups, each DataBean giving a group id and name. The
 * reply parser alone sets them, and they read as null when absent.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply with the user's IM groups.
 */
public class TeamInfo {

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

        private String groupId;
        private String groupName;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }
    }
}
