/*
 * Holds one day's attendance figures as plain fields: two head counts and a list of members, each
 * with a name, an avatar and the in and out times as text. No field is computed here, and the two
 * counts are stored as set without being checked against the list's length.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply of the day attendance statistics: head counts and the members with their check times.
 */
public class DayCheck {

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
         * Primitive ints default to 0, so a reply that omits a count reads as zero people rather
         * than as missing.
         */
        private int userSize;
        private int attendSize;
        /**
         * May be null when unset, and its length need not match userSize or attendSize, since
         * nothing here ties them together.
         */
        private List<UserListBean> userList;

        public int getUserSize() {
            return userSize;
        }

        public void setUserSize(int userSize) {
            this.userSize = userSize;
        }

        public int getAttendSize() {
            return attendSize;
        }

        public void setAttendSize(int attendSize) {
            this.attendSize = attendSize;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        public static class UserListBean {

            private String userName;
            private String userAvatar;
            /**
             * Raw text, unparsed. Either time stays null when it is never set, so display code
             * should expect a missing time.
             */
            private String realInTime;
            private String realOutTime;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public String getRealInTime() {
                return realInTime;
            }

            public void setRealInTime(String realInTime) {
                this.realInTime = realInTime;
            }

            public String getRealOutTime() {
                return realOutTime;
            }

            public void setRealOutTime(String realOutTime) {
                this.realOutTime = realOutTime;
            }
        }
    }
}
