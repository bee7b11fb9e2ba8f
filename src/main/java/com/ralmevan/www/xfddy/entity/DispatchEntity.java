/*
 * Holds the squadrons offered for a dispatch: data.fires is a list, and each entry gives a
 * squadron's id, name, address, text coordinates, distance and available head count. The class
 * does no sorting or filtering, so the list keeps the order it was set in.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply of the squadron list for a dispatch, with each squadron's distance from the incident.
 */
public class DispatchEntity {

    private int errcode;
    private String errmsg;
    /**
     * Null until set; check it before calling getFires, whose list may itself be null or empty.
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

        private List<FiresBean> fires;

        public List<FiresBean> getFires() {
            return fires;
        }

        public void setFires(List<FiresBean> fires) {
            this.fires = fires;
        }

        public static class FiresBean {

            /**
             * Text id, kept as given with no trimming or format check.
             */
            private String fireId;
            private String fireName;
            private String fireAddress;
            /**
             * Coordinates are text, parsed with Double.valueOf where they are drawn.
             */
            private String latitude;
            /**
             * Held as text like latitude. Double.valueOf throws NullPointerException on null and
             * NumberFormatException on non-numeric text, so both fields need a numeric value
             * before a squadron can be drawn.
             */
            private String longitude;
            /**
             * Distance in metres.
             */
            private int dis;
            /**
             * Number of people that can be dispatched.
             */
            private int userCount;

            public String getFireId() {
                return fireId;
            }

            public void setFireId(String fireId) {
                this.fireId = fireId;
            }

            public String getFireName() {
                return fireName;
            }

            public void setFireName(String fireName) {
                this.fireName = fireName;
            }

            public String getFireAddress() {
                return fireAddress;
            }

            public void setFireAddress(String fireAddress) {
                this.fireAddress = fireAddress;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            /**
             * Whole metres in an int, so 1500 here means 1.5 km. A missing value reads as 0, the
             * same as no distance at all.
             */
            public int getDis() {
                return dis;
            }

            public void setDis(int dis) {
                this.dis = dis;
            }

            /**
             * An int here, while DispatchNapEntity keeps its station head count as text, so the
             * two lists need different tests for an empty team. Here an unset count reads as 0.
             */
            public int getUserCount() {
                return userCount;
            }

            public void setUserCount(int userCount) {
                this.userCount = userCount;
            }
        }
    }
}
