/*
 * Mirrors the member page reply: data.userList holds one page of a station's members. Each member
 * has a name, position, mobile, cornet, department, avatar and group name. Each member entry is
 * Serializable so it can go to the detail screen on its own, while the outer reply and its
 * DataBean are not.
 */
package com.ralmevan.www.xfddy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply with one page of a station's members.
 */
public class NapContactInfo {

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

        /**
         * Only the current page is kept. No page number or total is stored, so callers track
         * paging themselves. The list is null when the reply has no users.
         */
        private List<UserListBean> userList;

        public List<UserListBean> getUserList() {
            return userList;
        }

        /**
         * Passed to the contact detail screen as a Serializable extra.
         */
        public static class UserListBean implements Serializable {

            /**
             * Spelled username, while other replies here use userName, so getters of the two kinds
             * do not share a name.
             */
            private String username;
            private String position;
            private String mobile;
            private String cornet;
            private String department;
            private String avatar;
            private String groupName;

            public String getUsername() {
                return username;
            }

            public String getPosition() {
                return position;
            }

            public String getMobile() {
                return mobile;
            }

            public String getCornet() {
                return cornet;
            }

            public String getDepartment() {
                return department;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getGroupName() {
                return groupName;
            }
        }
    }
}
