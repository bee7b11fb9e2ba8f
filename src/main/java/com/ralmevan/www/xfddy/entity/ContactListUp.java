/*
 * Holds the internal contact list as two parallel sets of named groups: data.fireUsers and
 * data.contacts are each a list of groups, and every group pairs a groupName with a list of users.
 * Both kinds of group hold users with the same eight text fields, because UsersBeanX adds nothing
 * to UsersBean, so code written for UsersBean reads members of either set. The classes carry no
 * logic, and every accessor reads or writes one field.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Internal contact list: fire users and external contacts, each in named groups.
 */
public class ContactListUp {

    /**
     * Primitive int, so it is 0 when the reply never set it.
     */
    private int errcode;
    private String errmsg;
    /**
     * Null until set; both lists sit under it, so it must be checked before either list is read.
     */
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
         * Getters return the stored list itself, not a copy, so changes made through the returned
         * list show up in this object. Either list may be null as well as empty.
         */
        private List<FireUsersBean> fireUsers;
        private List<ContactsBean> contacts;

        public List<FireUsersBean> getFireUsers() {
            return fireUsers;
        }

        public void setFireUsers(List<FireUsersBean> fireUsers) {
            this.fireUsers = fireUsers;
        }

        public List<ContactsBean> getContacts() {
            return contacts;
        }

        public void setContacts(List<ContactsBean> contacts) {
            this.contacts = contacts;
        }

        public static class FireUsersBean {

            /**
             * Text label for the whole group. The users themselves do not carry it, so anything
             * that lifts users out of their group has to carry this name along, as the groupName
             * parameter of ContantsUsersBean does.
             */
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
             * Every field is text, ids included, so comparing two users by id is a string
             * comparison. Any field stays null when it is never set.
             */
            public static class UsersBean {

                private String id;
                private String avatar;
                private String username;
                private String roleId;
                private String mobile;
                private String cornet;
                private String position;
                private String department;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public String getRoleId() {
                    return roleId;
                }

                public void setRoleId(String roleId) {
                    this.roleId = roleId;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getCornet() {
                    return cornet;
                }

                public void setCornet(String cornet) {
                    this.cornet = cornet;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public String getDepartment() {
                    return department;
                }

                public void setDepartment(String department) {
                    this.department = department;
                }
            }
        }

        /**
         * Same shape as FireUsersBean but typed with UsersBeanX, so a list of these groups cannot
         * be passed where a list of FireUsersBean groups is expected, even though the members
         * match.
         */
        public static class ContactsBean {

            private String groupName;
            private List<UsersBeanX> users;

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public List<UsersBeanX> getUsers() {
                return users;
            }

            public void setUsers(List<UsersBeanX> users) {
                this.users = users;
            }

            /**
             * A contact group's user carries the same fields as a brigade user.
             */
            public static class UsersBeanX extends FireUsersBean.UsersBean {
            }
        }
    }
}
