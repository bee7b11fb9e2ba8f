// Stand-in for the AMap navigation SDK's AmapNaviType: the means of travel for a route.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER, WALK, RIDE
}
