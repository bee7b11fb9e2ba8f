/*
 * Holds the government address book reply. The outer object has errcode, errmsg and a list of
 * groups, and each group has a name, a user count and its users. Each user carries contact
 * details, an avatar and a creator id. Only the two inner classes are Serializable, so one group
 * or one user can travel in an Intent but the whole reply cannot. Lists are shared by reference,
 * not copied.
 */
package com.ralmevan.www.xfddy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the government address book: groups of contacts.
 */
public class GovContactEntity {

    private int errcode;
    private String errmsg;
    /**
     * Null when the reply has no data; check before iterating the groups.
     */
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
        /**
         * Stored separately from users, and nothing keeps it equal to users.size(), so a screen
         * showing both can disagree.
         */
        private int userCount;
        /**
         * Java serialization of a group works only if the list object held here is itself
         * serializable, because the List interface does not require it; an ArrayList qualifies.
         */
        private List<UsersBean> users;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        /**
         * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or
         * removing a field makes data serialized before the change fail to read back after it.
         */
        public static class UsersBean implements Serializable {

            private String id;
            private String username;
            private String position;
            private String mobile;
            private String cornet;
            private String department;
            /**
             * Repeats a group name at user level; nothing here ties it to the owning DataBean's
             * groupName.
             */
            private String groupName;
            private String avatar;
            /**
             * Id of the user who added the entry; only that user may edit it.
             */
            private String creatorId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCreatorId() {
                return creatorId;
            }

            /**
             * Compare this value with the current user's id before offering an edit; a null
             * creatorId never equals a non-null current id.
             */
            public void setCreatorId(String creatorId) {
                this.creatorId = creatorId;
            }
        }
    }
}
