/*
 * Holds one day's sign-in rows. errcode and errmsg give the status, and data lists rows with each
 * user's id, name, avatar, organisation and sign-in time. There are no setters, so values come
 * only from the parser that builds the reply.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply with the sign-in rows of one day, ranked.
 */
public class MemberSignInfo {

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

        private String userId;
        private String userName;
        private String userAvatar;
        private String orgName;
        /**
         * Kept as text exactly as sent; nothing here parses or checks its format.
         */
        private String inTime;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getInTime() {
            return inTime;
        }
    }
}
