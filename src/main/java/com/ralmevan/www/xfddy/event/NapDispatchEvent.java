package com.ralmevan.www.xfddy.event;

/**
 * Posted when the dispatch point moves: the station list reloads around the new point.
 */
public class NapDispatchEvent {
    private double lat;
    private double lng;

    public NapDispatchEvent(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
