/*
 * Carries one boolean fixed at construction and read only through isClear.
 */
package com.ralmevan.www.xfddy.event;

public class ClearEvent {
    private boolean clear;

    public ClearEvent (boolean clear){
        this.clear = clear;
    }
    public boolean isClear() {
        return clear;
    }
}
