/*
 * Carries one int count fixed at construction, with no range check.
 */
package com.ralmevan.www.xfddy.event;

public class MessageCountEvent {
    private int count;

    public MessageCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
