/*
 * Holds string keys for location values such as latitude, longitude, address and zoom level, a
 * default zoom level of 15, and the leading and trailing parts of a static map request URL.
 */
package com.netease.nim.uikit;

public interface LocationExtras {
    String LATITUDE = "latitude";
    String LONGITUDE = "longitude";
    String ADDRESS = "address";
    String CALLBACK = "callback";
    String ISSHOW= "show";
    String ZOOM_LEVEL ="zoom_level";
    int DEFAULT_ZOOM_LEVEL = 15;
    String STATIC_MAP_URL_1 ="http://maps.google.cn/maps/api/staticmap?size=200x100&zoom=13&markers=color:red|label:YourPosition|";
    String STATIC_MAP_URL_2 ="&maptype=roadmap&sensor=false&format=jpg";
    String IMG_URL = "img_url";
}
