/*
 * Holds the parsed station details for the power station page. One DataBean nests the station
 * (Nap), its member count, its image list and its member list. None of these fields has a setter,
 * so only the reply parser sets them.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply with a station's details and members, shown on the power station page.
 */
public class StationMember {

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

        private Nap nap;
        /**
         * Held apart from memberList. Nothing here ties it to that list's size, and an absent
         * value reads as 0.
         */
        private int memberCount;
        private List<NapImagesBean> napImages;
        private List<MemberListBean> memberList;

        public Nap getNap() {
            return nap;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public List<NapImagesBean> getNapImages() {
            return napImages;
        }

        public List<MemberListBean> getMemberList() {
            return memberList;
        }

        /**
         * Each image is its own object because the reply gives images as objects that hold
         * onlineUrl, not as plain strings.
         */
        public static class NapImagesBean {

            private String onlineUrl;

            public String getOnlineUrl() {
                return onlineUrl;
            }
        }

        /**
         * account is the member's phone number.
         */
        public static class MemberListBean {

            private String userName;
            private String position;
            private String userHeadImg;
            private String account;

            public String getUserName() {
                return userName;
            }

            public String getPosition() {
                return position;
            }

            public String getUserHeadImg() {
                return userHeadImg;
            }

            public String getAccount() {
                return account;
            }
        }
    }
}
