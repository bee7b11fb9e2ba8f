// Stand-in for the AMap search SDK's GeocodeResult: the answer to an address-to-point search,
// which the app never asks for; it appears only in the listener it implements.
package com.amap.api.services.geocoder;

public final class GeocodeResult {
    private GeocodeResult() {
    }
}
