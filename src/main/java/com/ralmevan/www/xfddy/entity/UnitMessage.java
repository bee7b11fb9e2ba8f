/*
 * Holds a name and a unitcountId as plain strings with no checks; both read as null until their
 * setters are called.
 */
package com.ralmevan.www.xfddy.entity;

/**
 * 单位信息
 */
public class UnitMessage {

    private String name;
    private String unitcountId;

    public String getUnitcountId() {
        return unitcountId;
    }

    public void setUnitcountId(String unitcountId) {
        this.unitcountId = unitcountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
