/*
 * Mirrors the station detail reply. errcode and errmsg give the status, and data bundles the
 * station record (Nap), its images and its member list. Only the member entries are Serializable,
 * so a single member can be handed to the edit screen while the enclosing DataBean and Nap cannot
 * go into an extra as Serializable.
 */
package com.ralmevan.www.xfddy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Micro fire station details: the station, its images and its members.
 */
public class MicroXFStationNewEntity {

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
         * Uses the shared Nap type, whose lat and lng are strings that must be parsed before
         * placing anything on a map.
         */
        private Nap nap;
        private List<NapImages> napImages;
        /**
         * Nothing here defaults it to an empty list, so it is null when the reply has no members.
         */
        private List<MemberListBean> memberList;

        public Nap getNap() {
            return nap;
        }

        public List<NapImages> getNapImages() {
            return napImages;
        }

        public List<MemberListBean> getMemberList() {
            return memberList;
        }

        /**
         * Passed to the edit screen as a Serializable extra.
         */
        public static class MemberListBean implements Serializable {

            /**
             * Every field of this bean is a String, which keeps it writable as a Serializable
             * extra. Adding a field of a non-serializable type would make writing it throw
             * NotSerializableException.
             */
            private String userId;
            private String userName;
            private String userHeadImg;
            /**
             * Phone number.
             */
            private String account;
            /**
             * "1" male, "2" female.
             */
            private String gender;
            private String eduLevel;
            /**
             * Text as sent; no date format is checked here.
             */
            private String birthday;
            private String position;
            private String remark;

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserHeadImg() {
                return userHeadImg;
            }

            public String getAccount() {
                return account;
            }

            public String getGender() {
                return gender;
            }

            public String getEduLevel() {
                return eduLevel;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getPosition() {
                return position;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
