// Stand-in for the AMap location SDK's AMapLocationClient. There is no positioning device here:
// the "device" is the system properties amap.lat, amap.lng and amap.address (defaults: a point in
// Beijing's city centre). startLocation() reports one such position to the listener on the main
// thread; the region fields come from the nearest place of the search stand-in's PlaceTable.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;

public class AMapLocationClient {
    public static final String DEFAULT_LAT = "39.908823";
    public static final String DEFAULT_LNG = "116.397470";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private boolean destroyed;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        if (destroyed) {
            return;
        }
        started = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(readFix(option.isNeedAddress()));
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        destroyed = true;
        listener = null;
    }

    private static AMapLocation readFix(boolean needAddress) {
        double lat = Double.parseDouble(System.getProperty("amap.lat", DEFAULT_LAT));
        double lng = Double.parseDouble(System.getProperty("amap.lng", DEFAULT_LNG));
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        fix.locationType = AMapLocation.LOCATION_TYPE_GPS;
        if (needAddress) {
            PlaceTable.Place near = PlaceTable.nearest(lat, lng);
            if (near != null) {
                fix.country = near.country;
                fix.province = near.province;
                fix.city = near.city;
                fix.cityCode = near.cityCode;
                fix.adCode = near.adCode;
                fix.district = near.district;
                fix.road = near.street;
                fix.address = near.formatAddress();
            }
            String address = System.getProperty("amap.address");
            if (address != null) {
                fix.address = address;
            }
        }
        return fix;
    }
}
