/*
 * Carries a napId string from the constructor, which can later be replaced through setNapId or the
 * public field.
 */
package com.ralmevan.www.xfddy.event;

public class RollcallEvent {
    public String napId;

    public RollcallEvent(String napId) {
        this.napId = napId;
    }

    public String getNapId() {
        return napId;
    }

    public void setNapId(String napId) {
        this.napId = napId;
    }

}
