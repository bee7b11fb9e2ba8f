/*
 * Carries one boolean fixed at construction and exposed only through isReceived.
 */
package com.ralmevan.www.xfddy.event;

public class NoticeEvent {
    private boolean isReceived;

    public NoticeEvent(boolean isReceived){
        this.isReceived = isReceived;
    }

    public boolean isReceived() {
        return isReceived;
    }
}
