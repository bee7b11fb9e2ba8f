/*
 * Wraps a single boolean given to the constructor; the field is public and can be reassigned.
 */
package com.ralmevan.www.xfddy.event;

public class AddUnitlEvent {
    public boolean message;

    public boolean getMessage() {
        return message;
    }

    public AddUnitlEvent(boolean message) {
        this.message = message;
    }
}
