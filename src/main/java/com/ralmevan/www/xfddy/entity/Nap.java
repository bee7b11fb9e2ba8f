/*
 * Holds one station record: id, name, address, coordinates, phone, remark and manager details,
 * read through getters only, with no setters.
 */
package com.ralmevan.www.xfddy.entity;

/**
 * A station (nap) record as the server sends it. Coordinates are text.
 */
public class Nap {

    private String id;
    private String name;
    private String addr;
    /**
     * Must be parsed to use, for example Double.parseDouble("30.5") gives 30.5. An empty value
     * throws NumberFormatException there, and a null one throws NullPointerException.
     */
    private String lat;
    private String lng;
    private String phone;
    private String remark;
    private String manager;
    private String managerMobile;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public String getManager() {
        return manager;
    }

    public String getManagerMobile() {
        return managerMobile;
    }
}
