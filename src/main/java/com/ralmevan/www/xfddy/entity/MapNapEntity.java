package com.ralmevan.www.xfddy.entity;

import java.util.List;

/**
 * Reply listing the stations near a point, each drawn as a marker on the linkage map.
 */
public class MapNapEntity {

    private int errcode;
    private String errmsg;
    private List<DataBean> data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One station. Coordinates are text and must parse as numbers to place the marker.
     */
    public static class DataBean {

        private String napName;
        private String napAddress;
        private String manager;
        private String phoneNumber;
        private String latitude;
        private String longitude;

        public String getNapName() {
            return napName;
        }

        public String getNapAddress() {
            return napAddress;
        }

        public String getManager() {
            return manager;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
