/*
 * Holds one location fix as plain mutable fields, each with a getter and a setter.
 * LocationManagerUtils fills it and listeners read it. No constructor sets anything, so nothing in
 * the type tells a real fix apart from the empty marker posted at the end of an attempt. Only the
 * field values differ: null strings and zero numbers mark the empty one.
 */
package com.ralmevan.www.xfddy.entity;

/**
 * The last location fix, filled in by LocationManagerUtils from the map location client. An empty
 * instance is also posted on the EventBus to tell listeners that a location attempt has ended.
 */
public class LocationInfo {

    private String province;
    private String city;
    private String district;
    private String address;
    private String road;
    private String country;
    private String adCode;
    private String cityCode;
    /**
     * Defaults to 0.0, and so does lng. An instance that was never set therefore reads as latitude
     * 0, longitude 0, which is itself a valid point on the map, so a zero here does not prove
     * there was a fix.
     */
    private double lat;
    private double lng;
    /**
     * The getter and setter keep this same spelling (getSpeen, setSpeen), so callers must use
     * those names.
     */
    private float speen;
    private float bearing;
    /**
     * Type name such as "GPS", "WIFI" or "CACHE", as given by LocationManagerUtils.getLocationTypeName.
     */
    private String locationType;
    /**
     * Stays 0 until set; no unit conversion happens in this class, so it holds whatever value the
     * caller passes in.
     */
    private long locationTime;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public float getSpeen() {
        return speen;
    }

    public void setSpeen(float speen) {
        this.speen = speen;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    @Override
    public String toString() {
        // Prints only city, address, lat, lng, locationType and locationTime, so a log line never
        // shows province, district, road, codes, speen or bearing. For an empty instance, string
        // concatenation turns nulls into text, giving for example city='null', lat=0.0,
        // locationTime=0.
        return "LocationInfo{" +
                "city='" + city + '\'' +
                ", address='" + address + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", locationType='" + locationType + '\'' +
                ", locationTime=" + locationTime +
                '}';
    }
}
