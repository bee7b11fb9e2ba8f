/*
 * Carries the profile returned after register or login. errcode and errmsg give the outcome, and
 * data holds the user's identity, IM token, function and role lists, organisation and personal
 * details. Callers read errcode before data and copy each getter's value into the stored User.
 * Nothing here fills data, so it can be null on a failed reply.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply of register and login: the user's profile, copied into the stored User.
 */
public class RegistResponse {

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

    /**
     * Same keys as User; dName keeps the server's spelling.
     */
    public static class DataBean {

        private String userId;
        private String imToken;
        private String realName;
        private String phoneNum;
        /**
         * The only list field; nothing here defaults it to empty, so it can be null.
         */
        private List<String> funcList;
        private String userType;
        private String orgId;
        private String orgName;
        /**
         * A single string, unlike funcList; any separator inside it is left for callers to split.
         */
        private String roleList;
        private String avatar;
        private String birthday;
        private String eduLevel;
        private String gender;
        private String remark;
        private String position;
        /**
         * Text as sent, copied as is.
         */
        private String xfCornet;
        private String dName;
        private String abbrName;

        public String getUserId() {
            return userId;
        }

        public String getImToken() {
            return imToken;
        }

        public String getRealName() {
            return realName;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public List<String> getFuncList() {
            return funcList;
        }

        public String getUserType() {
            return userType;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getRoleList() {
            return roleList;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getEduLevel() {
            return eduLevel;
        }

        public String getGender() {
            return gender;
        }

        public String getRemark() {
            return remark;
        }

        public String getPosition() {
            return position;
        }

        public String getXfCornet() {
            return xfCornet;
        }

        /**
         * The accessor is getDName with a capital D. JavaBeans introspection keeps both leading
         * capitals and reports the property as DName, not dName.
         */
        public String getDName() {
            return dName;
        }

        public String getAbbrName() {
            return abbrName;
        }
    }
}
