/*
 * Holds one brigade's address book as two lists under data: fireList names the sub-units by id and
 * name, and userList groups members under department names. The counts, names and lists are stored
 * exactly as set. userCount is not derived from the lists, so it can differ from the number of
 * members they hold. Only UserListBean and its ListBean implement Serializable, so the department
 * level can be put in an Intent while DataBean and FireListBean cannot.
 */
package com.ralmevan.www.xfddy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a fire brigade's address book: its sub-units (fireList) and its departments with their
 * members (userList).
 */
public class FireContactBean {

    private int errcode;
    private String errmsg;
    /**
     * Null until set; check it before reading fireName, fireList or userList.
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

        private String fireName;
        /**
         * Primitive int that reads 0 when unset. It is a count, not an index into either list.
         */
        private int userCount;
        private List<FireListBean> fireList;
        private List<UserListBean> userList;

        public String getFireName() {
            return fireName;
        }

        public void setFireName(String fireName) {
            this.fireName = fireName;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public List<FireListBean> getFireList() {
            return fireList;
        }

        public void setFireList(List<FireListBean> fireList) {
            this.fireList = fireList;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        /**
         * Only an id and a name, both text; a sub-unit carries no members here.
         */
        public static class FireListBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Serializable because a department and its members are passed to other screens in Intents.
         */
        public static class UserListBean implements Serializable {

            /**
             * Department name. Members do not link back to this object, but each has its own
             * department text, which need not equal dname.
             */
            private String dname;
            /**
             * For the whole department to serialize, the list's runtime class must be serializable
             * too, as ArrayList is. Each element already is, being a ListBean.
             */
            private List<ListBean> list;

            public String getDname() {
                return dname;
            }

            public void setDname(String dname) {
                this.dname = dname;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Members have no id field, unlike the users of ContactListUp, so two members with the
             * same name and mobile cannot be told apart by this object alone.
             */
            public static class ListBean implements Serializable {

                private String username;
                private String position;
                private String mobile;
                /**
                 * Text, kept as given and null when never set, so each phone field needs a null
                 * check before use.
                 */
                private String cornet;
                private String department;
                private String avatar;

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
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

                public String getDepartment() {
                    return department;
                }

                public void setDepartment(String department) {
                    this.department = department;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
        }
    }
}
