// Stand-in for the AMap SDK's LocationSource: a supplier of device positions to the map.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
