package com.ralmevan.www.xfddy.entity;

/**
 * One person picked for the duty roster. The list is sent as JSON, so the field names are the JSON keys.
 */
public class DutyUser {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
