package com.ralmevan.www.xfddy.event;

/**
 * The point chosen on a location map screen, posted when the choice is confirmed so the form that
 * opened the map can fill in its latitude and longitude.
 */
public class LocationEvent {
    private double lat;
    private double lng;

    public LocationEvent(double lat, double lng) {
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
