/*
 * Holds the members that can be dispatched as a flat list. Unlike most replies here, data is the
 * list itself rather than an object wrapping it, so getData returns the members directly.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply of the members that can be dispatched.
 */
public class DispatchMember {

    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int errcode;
    private String errmsg;
    /**
     * Null until set, and an empty list and a null list are separate cases for callers.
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

    /**
     * Five text fields per member and no group name. The getters return the stored strings,
     * unchecked and untrimmed.
     */
    public static class DataBean {

        private String id;
        private String username;
        private String avatar;
        private String department;
        private String position;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}
