// Stand-in for the AMap navigation SDK's AMapNaviLocation: a position reported while navigating.
// This stand-in never navigates, so it only appears in the callback the app implements.
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private AMapNaviLocation() {
    }
}
