/*
 * Wraps an AMap location client in a lazily created singleton that finds the device position,
 * records it and announces it. startLocaiton builds the client on first use, arms a 20-second
 * timeout and starts locating. onLocationChanged then copies a successful fix into the static
 * locationInfo and the application user, tells the registered listener, cancels the timer, posts
 * an EventBus event and stops the client. If no fix arrives first, the timer task marks failure,
 * posts the same event and stops. The static LocationState tracks progress between these calls,
 * and LocationType maps numeric location types to names.
 */
package com.ralmevan.www.xfddy.utils;

import android.content.Context;
import android.support.annotation.IntRange;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ralmevan.www.xfddy.callback.OnLocationScuessListener;
import com.ralmevan.www.xfddy.entity.LocationInfo;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.orhanobut.logger.Logger;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class LocationManagerUtils implements AMapLocationListener {

    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    /**
     * Null until initLocation runs; setInterval changes the interval on this object.
     */
    public AMapLocationClientOption mLocationOption = null;
    private static LocationManagerUtils instance;
    private Context context;

    /**
     * Shared result of the last successful fix; created once in getInstance and overwritten field
     * by field on each success.
     */
    public static LocationInfo locationInfo;
    /**
     * Starts as STATELOCATED, so it reads as idle before any locating has begun.
     */
    public static LocateState LocationState = LocateState.STATELOCATED;
    /**
     * Null whenever no timeout is armed; onLocationChanged cancels it and nulls it so the next
     * start creates a new Timer.
     */
    private Timer locationTimer;

    OnLocationScuessListener listener;


    /**
     * Only the context passed on the first call is stored; later arguments are ignored and the
     * existing instance is returned.
     */
    public static LocationManagerUtils getInstance(Context context) {
        if (instance == null) {

            instance = new LocationManagerUtils();
            instance.context = context;
            locationInfo = new LocationInfo();
        }
        return instance;
    }

    private void initLocation() {
        // The application context is cast to MyApplication, so the client is not tied to whichever
        // context reached getInstance.
        mlocationClient = new AMapLocationClient((MyApplication)context.getApplicationContext());

        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置需要地址
        mLocationOption.setNeedAddress(true);
        //设置定位是否只获取一次
        mLocationOption.setOnceLocation(false);
        //设置是否主动扫描WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(true);
        //设置定位的时间间隔，毫秒
        mLocationOption.setInterval(2000);
        //将定位参数设置给客户端
        mlocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Takes milliseconds, e.g. 60 * 1000 from onLocationChanged; on first use it builds the
     * client, then calls itself once more to reach the else branch.
     */
    public void setInterval(long timeMillio) {
        if (mLocationOption == null || mlocationClient == null) {
            initLocation();
            setInterval(timeMillio);
        } else {
            mLocationOption.setInterval(timeMillio * 1l);
        }
    }

    /**
     * 启动定位
     */
    public void startLocaiton() {
        // The timer is created lazily and reused until a location callback cancels it.
        if (locationTimer == null) {
            locationTimer = new Timer();
        }

        if (mlocationClient != null) {
            //20秒后视为定位超时
            locationTimer.schedule(new MyTimerTask(), 1000 * 20l);
            mlocationClient.startLocation();
            LocationState = LocateState.STATELOCATING;

        } else {
            // After initLocation the client exists, so the recursive call takes the branch above
            // and arms the timeout.
            initLocation();
            startLocaiton();
        }
    }

    /**
     * 启动定位
     */
    public void startLocaitonFrequeen() {
        // Starts without arming a timeout when the client already exists; otherwise it falls back
        // to startLocaiton, which also schedules the 20-second timer.
        if (mlocationClient != null) {
            mlocationClient.startLocation();
            LocationState = LocateState.STATELOCATING;
        } else {
            initLocation();
            startLocaiton();
        }
    }

    /**
     * 定位超时处理
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // Subscribers get an empty LocationInfo, and the failed state tells them no fix was
            // found.
            LocationState = LocateState.STATELOCATEFAILED;
            EventBus.getDefault().post(new LocationInfo());
            stopLocation();
        }

    }


    public void stopLocation() {
        // Does nothing unless the client is running, so repeated calls are harmless.
        if (mlocationClient.isStarted()) {
            mlocationClient.stopLocation();
            LocationState = LocateState.STATELOCATED;
        }

    }


    public void setLocationScuessListener(OnLocationScuessListener listener) {
        this.listener = listener;
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.e("Location", "onLocationChanged");
        // The user's coordinates are written before the error code is checked.
        MyApplication.user.setLat_(aMapLocation.getLatitude());
        MyApplication.user.setLng_(aMapLocation.getLongitude());

        try {
            // Error code 0 marks a usable fix; any other code goes to the failure branch.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {

                locationInfo.setCity(aMapLocation.getCity());
                locationInfo.setLat(aMapLocation.getLatitude());
                locationInfo.setLng(aMapLocation.getLongitude());
                locationInfo.setProvince(aMapLocation.getProvince());
                locationInfo.setAddress(aMapLocation.getAddress());

                locationInfo.setSpeen(aMapLocation.getSpeed());
                locationInfo.setBearing(aMapLocation.getBearing());
                locationInfo.setLocationType(getLocationTypeName(aMapLocation.getLocationType()));
                locationInfo.setLocationTime(aMapLocation.getTime());
                locationInfo.setDistrict(aMapLocation.getDistrict());
                locationInfo.setAdCode(aMapLocation.getAdCode());
                locationInfo.setCityCode(aMapLocation.getCityCode());
                locationInfo.setCountry(aMapLocation.getCountry());
                locationInfo.setRoad(aMapLocation.getRoad());
                Log.e("location-->city",  aMapLocation.getCity());
                Log.e("location-->address",  aMapLocation.getAddress());
                Log.e("location-->bearing", aMapLocation.getBearing() + "");
                Log.e("location-->speed", aMapLocation.getSpeed() + "");
                Log.e("location-->district", aMapLocation.getDistrict());
                Log.e("location-->accuracy", aMapLocation.getAccuracy() + "");
                Log.e("location-->locationType", aMapLocation.getLocationType() + "-->" + getLocationTypeName(aMapLocation.getLocationType()));
                Log.e("location-->locationtime", TimeUtil.sdfHour.format(new Date(aMapLocation.getTime())));

                MyApplication.user.setCity_(aMapLocation.getCity());

                // A type code of 2 (LAST) or 4 (CACHE) slows further updates to one per 60 s.
                if (LocationType.TYPELAST.getType().equals(getLocationTypeName(aMapLocation.getLocationType())) ||
                        LocationType.TYPECACHE.getType().equals(getLocationTypeName(aMapLocation.getLocationType()))) {
                    setInterval(60 * 1000);
                } else if (LocationType.TypeGPS.equals(getLocationTypeName(aMapLocation.getLocationType()))) {
                }

                LocationState = LocateState.STATELOCATED;
                if (listener != null) {
                    listener.onLocationScuess(true, "定位成功");
                }
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Logger.e("AmapErr", errText);
                LocationState = LocateState.STATELOCATEFAILED;
                if (listener != null) {
                    listener.onLocationScuess(false, aMapLocation.getErrorInfo());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success, failure or exception: the timeout is cancelled and the client
            // stopped, so each start yields a single result even though the options ask for
            // continuous locating.
            if (locationTimer != null) {
                locationTimer.cancel();
                locationTimer = null;
            }
            // The posted object is a new, empty LocationInfo; the fix itself is read from the
            // static locationInfo.
            EventBus.getDefault().post(new LocationInfo());
            stopLocation();
        }
    }


    /**
     * Builds a reverse-geocode query with a 100 radius around the point and reports an
     * AMapException only through its stack trace.
     */
    public void _GeoCodeAddress(Context context, @IntRange(from = 0, to = 90) long lat, @IntRange(from = 0, to = 180) long lng) {
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 100, "AMAP");
        GeocodeSearch geocode = new GeocodeSearch(context);
        geocode.setOnGeocodeSearchListener(new GeoSearchResultCallBack());
        try {
            geocode.getFromLocation(regeocodeQuery);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    class GeoSearchResultCallBack implements GeocodeSearch.OnGeocodeSearchListener {
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

        }
    }

    public enum LocateState {

        STATELOCATING,
        STATELOCATED,
        STATELOCATEFAILED
    }

    /**
     * Linear scan of LocationType; e.g. 4 gives "CACHE", while an unlisted code such as 3 gives
     * null.
     */
    public static String getLocationTypeName(int index) {
        String typeName = null;
        LocationType[] locationTypes = LocationType.values();
        for (int i = 0; i < locationTypes.length; i++) {
            if (locationTypes[i].index == index) {
                typeName = locationTypes[i].getType();
                break;
            }
        }
        return typeName;
    }

    /**
     * Each constant pairs a numeric type code with the name that getLocationTypeName returns.
     */
    enum LocationType {
        TypeGPS(1, "GPS"),
        TYPELAST(2, "LAST"),
        TYPECACHE(4, "CACHE"),
        TYPEWIFI(5, "WIFI"),
        TYPENETWORK(6, "NETWORK"),
        TYPEOFFLINE(8, "OFFLINE");

        int index;
        String type;

        LocationType(int index) {
            this.index = index;
        }

        LocationType(int index, String type) {
            this.index = index;
            this.type = type;
        }

        /**
         * Works like getLocationTypeName; the constant it is called on doesn't matter.
         */
        public String getTypeByIndex(int index) {
            for (LocationType locationType : values()
                    ) {
                if (locationType.getIndex() == index) {
                    return locationType.getType();
                }
            }
            return null;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Changing a constant's index or type changes what getLocationTypeName matches for every
         * caller.
         */
        public void setIndex(int index) {
            this.index = index;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }


    }
}
