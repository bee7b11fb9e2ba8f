package com.ralmevan.www.xfddy.entity;

import java.io.Serializable;

/**
 * One person of the internal address book, built from the fire user and contact groups of a
 * ContactListUp reply together with the name of the group shown for it. Serializable because the
 * contact lists hand it to the detail screen in a Bundle.
 */
public class ContantsUsersBean implements Serializable {

    private String id;
    private String avatar;
    private String username;
    private String roleId;
    private String mobile;
    private String cornet;
    private String position;
    private String department;
    private String groupName;

    public ContantsUsersBean(String id, String avatar, String username, String roleId, String mobile,
                             String cornet, String position, String department, String groupName) {
        this.id = id;
        this.avatar = avatar;
        this.username = username;
        this.roleId = roleId;
        this.mobile = mobile;
        this.cornet = cornet;
        this.position = position;
        this.department = department;
        this.groupName = groupName;
    }

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The short internal phone number.
     */
    public String getCornet() {
        return cornet;
    }

    public String getPosition() {
        return position;
    }

    public String getDepartment() {
        return department;
    }

    public String getGroupName() {
        return groupName;
    }
}
