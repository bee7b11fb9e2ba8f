package com.ralmevan.www.xfddy.event;

/**
 * Posted when the dispatch point moves: the fire brigade list reloads around the new point.
 */
public class XfDispatchEvent {
    private double lat;
    private double lng;

    public XfDispatchEvent(double lat, double lng) {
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
