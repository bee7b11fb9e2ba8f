/*
 * Carries one boolean set at construction; the public field can also be changed directly.
 */
package com.ralmevan.www.xfddy.event;

public class AddDrillEvent {
    public boolean message;

    public boolean getMessage() {
        return message;
    }

    public AddDrillEvent(boolean message) {
        this.message = message;
    }
}
