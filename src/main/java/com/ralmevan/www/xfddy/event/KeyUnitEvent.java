/*
 * Wraps one KeyUnitInfo reference fixed at construction; only the reference is stored, so later
 * changes to that object show through.
 */
package com.ralmevan.www.xfddy.event;

import com.ralmevan.www.xfddy.entity.KeyUnitInfo;

public class KeyUnitEvent {
    private final KeyUnitInfo keyUnitInfo;

    public KeyUnitEvent(KeyUnitInfo keyUnitInfo) {
        this.keyUnitInfo = keyUnitInfo;
    }

    public KeyUnitInfo getKeyUnitInfo() {
        return keyUnitInfo;
    }
}
