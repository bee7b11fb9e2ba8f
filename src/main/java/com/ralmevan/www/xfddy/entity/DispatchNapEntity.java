/*
 * Holds the stations offered for a dispatch: data.naps is a list, and each entry gives a station's
 * id, name, address, text coordinates, distance and head count. The class only stores these
 * values. It does not sort by distance or drop stations, so callers see the list in the order it
 * was set.
 */
package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply of the station list for a dispatch, with each station's distance from the incident.
 */
public class DispatchNapEntity {

    private int errcode;
    private String errmsg;
    /**
     * Null until set; check it before reading naps, which may itself be null or empty.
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

        private List<NapsBean> naps;

        public List<NapsBean> getNaps() {
            return naps;
        }

        public void setNaps(List<NapsBean> naps) {
            this.naps = naps;
        }

        public static class NapsBean {

            private String napId;
            private String napName;
            private String napAddress;
            /**
             * Coordinates are text, parsed with Double.valueOf where they are drawn.
             */
            private String latitude;
            /**
             * Held as text like latitude. Double.valueOf throws on null or non-numeric text, so a
             * station cannot be drawn until both fields hold numbers.
             */
            private String longitude;
            /**
             * Distance in metres.
             */
            private int dis;
            /**
             * Head count as text; "0" means nobody can be dispatched.
             */
            private String userCount;

            public String getNapId() {
                return napId;
            }

            public void setNapId(String napId) {
                this.napId = napId;
            }

            public String getNapName() {
                return napName;
            }

            public void setNapName(String napName) {
                this.napName = napName;
            }

            public String getNapAddress() {
                return napAddress;
            }

            public void setNapAddress(String napAddress) {
                this.napAddress = napAddress;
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
             * Whole metres, so 800 means 0.8 km, and an unset value reads as 0.
             */
            public int getDis() {
                return dis;
            }

            public void setDis(int dis) {
                this.dis = dis;
            }

            /**
             * A text count, so the "0" test is a string comparison. A null count is not equal to
             * "0", and neither is "00".
             */
            public String getUserCount() {
                return userCount;
            }

            public void setUserCount(String userCount) {
                this.userCount = userCount;
            }
        }
    }
}
