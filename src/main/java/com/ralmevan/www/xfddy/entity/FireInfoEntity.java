package com.ralmevan.www.xfddy.entity;

/**
 * Fire details kept as JSON in a dispatch group's ext-server field. Coordinates are text.
 */
public class FireInfoEntity {

    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
