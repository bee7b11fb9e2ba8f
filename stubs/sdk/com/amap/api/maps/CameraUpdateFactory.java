// Stand-in for the AMap SDK's CameraUpdateFactory: builds the camera changes the app asks for.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition c) {
                return new CameraPosition(target, c.zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition c) {
                return new CameraPosition(target, zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition c) {
                return new CameraPosition(c.target, zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    /**
     * Private in this stub, unlike the AMap SDK, where zoomBy is a public factory method.
     */
    private static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition c) {
                return new CameraPosition(c.target, c.zoom + amount, c.tilt, c.bearing);
            }
        };
    }
}
