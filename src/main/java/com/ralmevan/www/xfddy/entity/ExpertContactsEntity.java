package com.ralmevan.www.xfddy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the expert address book: groups of experts.
 */
public class ExpertContactsEntity {

    private int errcode;
    private String errmsg;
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
     * Serializable because a group and its users are passed to other screens in Intents.
     */
    public static class DataBean implements Serializable {

        private String groupName;
        private List<UsersBean> users;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        /**
         * An expert is listed with the same fields as a government contact.
         */
        public static class UsersBean extends GovContactEntity.DataBean.UsersBean {
        }
    }
}
