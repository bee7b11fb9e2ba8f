package com.ralmevan.www.xfddy.entity;

import java.io.Serializable;

/**
 * One member of a micro fire station, as listed in MicroXFStationEntity. Serializable because the
 * member list hands it to the edit screen in a Bundle.
 */
public class AMemberList implements Serializable {

    private String id;
    private String name;
    /**
     * May be missing from the reply, so callers check it for null before reading it.
     */
    private UserCenterBean userCenter;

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

    public UserCenterBean getUserCenter() {
        return userCenter;
    }

    public void setUserCenter(UserCenterBean userCenter) {
        this.userCenter = userCenter;
    }

    public static class UserCenterBean implements Serializable {

        private String position;
        private String userHeadImg;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public void setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
        }
    }
}
