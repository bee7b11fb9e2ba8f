/*
 * Holds two strings, lochusMen and cadreName, set and read through plain accessors; either stays
 * null until its setter is called.
 */
package com.ralmevan.www.xfddy.entity;

public class PartMembers {

    private String lochusMen;
    private String cadreName;

    public String getLochusMen() {
        return lochusMen;
    }

    public void setLochusMen(String lochusMen) {
        this.lochusMen = lochusMen;
    }

    public String getCadreName() {
        return cadreName;
    }

    public void setCadreName(String cadreName) {
        this.cadreName = cadreName;
    }

}
