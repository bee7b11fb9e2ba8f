/*
 * Holds a string of user ids, an orgId and an int userSize, with plain accessors and a toString
 * that prints all three on one line.
 */
package com.ralmevan.www.xfddy.entity;

public class RollcallResult {

    private String userIds;
    private String orgId;
    /**
     * Not derived from userIds; callers must keep the two consistent themselves.
     */
    private int userSize;

    @Override
    public String toString() {
        return "RollcallResult{" +
                "userIds='" + userIds + '\'' +
                ", napId='" + orgId + '\'' +
                ", userSize=" + userSize +
                '}';
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public String getOrgId() {
        return orgId;
    }

    /**
     * The parameter is named napId, but the value is stored in orgId.
     */
    public void setOrgId(String napId) {
        this.orgId = napId;
    }

    public int getUserSize() {
        return userSize;
    }

    public void setUserSize(int userSize) {
        this.userSize = userSize;
    }
}
