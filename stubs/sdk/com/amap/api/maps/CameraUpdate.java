// Stand-in for the AMap SDK's CameraUpdate: one change to the map camera, applied by AMap.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    CameraUpdate() {
    }

    /** Returns the camera after this change, before the map clamps the zoom to its limits. */
    abstract CameraPosition applyTo(CameraPosition current);
}
