/*
 * Mirrors the monthly attendance ranking: data.userList lists users with name, avatar and
 * attendance rate, in the order the reply gives. Nothing here sorts or defaults the list.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply with the monthly attendance ranking of users.
 */
public class PersonalRank {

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

        private List<UserListBean> userList;

        public List<UserListBean> getUserList() {
            return userList;
        }

        /**
         * attendRate is a percentage without the sign.
         */
        public static class UserListBean {

            private String userName;
            private String userAvatar;
            /**
             * To show it, add the sign: "85" becomes "85%". Parse it before comparing, since as
             * text "9" sorts after "85".
             */
            private String attendRate;

            public String getUserName() {
                return userName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public String getAttendRate() {
                return attendRate;
            }
        }
    }
}
