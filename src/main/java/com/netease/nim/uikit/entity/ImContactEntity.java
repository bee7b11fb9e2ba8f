package com.netease.nim.uikit.entity;

import java.util.List;

/**
 * Reply with the members of an IM group and their phone numbers.
 */
public class ImContactEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * account is the phone number.
     */
    public static class DataBean {

        private String userName;
        private String account;
        private String smallHeadImg;

        public String getUserName() {
            return userName;
        }

        public String getAccount() {
            return account;
        }

        public String getSmallHeadImg() {
            return smallHeadImg;
        }
    }
}
