/*
 * Carries one string given to the constructor; the public field may be reassigned later.
 */
package com.ralmevan.www.xfddy.event;

public class NapEvent {
    public String message;

    public String getMessage() {
        return message;
    }

    public NapEvent(String message) {
        this.message = message;
    }
}
