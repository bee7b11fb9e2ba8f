/*
 * Shows a map centred on coordinates and an address passed in through start(), and lets the user
 * drag the map to choose a point. Each time a camera move finishes, the new centre is stored in
 * lat/lng, its coordinates are shown, and a reverse geocode request fills in the address label.
 * Tapping send hands lng, lat and the label text to the static callback that start() stored, and
 * then closes the screen. start() must be used to launch the screen, because it is the only place
 * that sets that callback; onDestroy clears it again. The MapView's lifecycle methods are
 * forwarded from the activity's own.
 */
package com.netease.nim.uikit.session.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.netease.nim.uikit.LocationProvider;
import com.netease.nim.uikit.R;

public class SendLocationActivity extends AppCompatActivity implements AMap.OnMapClickListener,View.OnClickListener{
    // 地图
    private MapView mLocationMapView;
    // 地图对象
    private AMap aMap;
    /**
     * 移动回初始位置的按钮
     */
    private ImageView mRelocation;
    /**
     * 我的位置显示样式
     */
    private MyLocationStyle myLocationStyle;
    private Marker marker;

    /**
     * These fields are written only in onCameraChangeFinish, so they stay 0.0 until a camera move
     * finishes. They are what onClick and getStaticMapUrl send out.
     */
    public double lng,lat;
    private TextView mTvMapaddress,mTvMaplatlng;
    private TextView mSendLocation;
    private TextView mTvSendLocation;
    private String mAddress;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_location);
        mTvSendLocation=(TextView)findViewById(R.id.tv_send_location);
        mLocationMapView =(MapView)findViewById(R.id.location_mapview);
        mRelocation = (ImageView) findViewById(R.id.send_relocation);
        mTvMapaddress=(TextView)findViewById(R.id.tv_myaddress);
        mTvMaplatlng=(TextView)findViewById(R.id.tv_mylocation);
        mSendLocation=(TextView)findViewById(R.id.tv_send_location);
        mSendLocation.setOnClickListener(this);
        //返回
        findViewById(R.id.rl_location_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendLocationActivity.this.finish();
            }
        });
        // This has to run before init(), which calls getMap() on this view, and it receives the
        // saved state so the map can restore itself.
        mLocationMapView.onCreate(savedInstanceState);// 此方法必须重写

        init();
    }

    public void init() {
        // Any map already obtained is reused, so calling init() again does not replace the map
        // object.
        if (aMap == null) {
            aMap = mLocationMapView.getMap();
        }
        aMap.setOnMapClickListener(this);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // Zoom is clamped to the range 3 to 20, so the zoomTo(18) below falls inside it.
        aMap.setMaxZoomLevel(20);
        aMap.setMinZoomLevel(3);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // These locals shadow the fields and fall back to fixed defaults when the caller passed no
        // coordinates. The relocate button below captures these locals, so it always returns to
        // the starting point, not to the last dragged centre.
        double lat = getIntent().getDoubleExtra("lat",39.90923);
        double lng = getIntent().getDoubleExtra("lng",116.397428);
        address =getIntent().getStringExtra("address");
        showLocationPoint();
        // A null or empty address shows the placeholder text; either way the label starts with the
        // "地址：" prefix.
        if(TextUtils.isEmpty(address))
        mTvMapaddress.setText("地址：该位置信息暂无");
        else
            mTvMapaddress.setText("地址："+address);
        // Longitude is shown first, in the same order onCameraChangeFinish uses.
        mTvMaplatlng.setText("经纬度："+lng+","+lat);
        // Zoom and centre are applied as two separate camera moves.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
        initListener();
        mRelocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
            }
        });

    }
    //设置我的位置显示样式
    private void showLocationPoint() {
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        // Location updates are requested every 2000 ms.
        myLocationStyle.interval(2000);
        // An alpha of 0 makes the accuracy circle's stroke and fill invisible, so only the custom
        // icon is drawn.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.icon_current));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }


    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("latitude", lat);
        intent.putExtra("longitude", lng);
        // This is the label exactly as shown. It keeps the "地址：" prefix from init unless a geocode
        // result has since replaced the text, which has no prefix.
        String ad = TextUtils.isEmpty(mTvMapaddress.getText().toString()) ?"该位置信息暂无" :mTvMapaddress.getText().toString();
        intent.putExtra("address", ad);
        // The zoom level is read from the camera's current position at the moment of the tap.
        intent.putExtra("zoom_level", aMap.getCameraPosition().zoom);
        intent.putExtra("img_url", getStaticMapUrl());
        if(callback!=null){
            // The callback takes longitude before latitude, and both values come from the fields,
            // that is, the last finished camera centre.
            callback.onSuccess(lng,lat,ad);
        }
        finish();
    }

    /**
     * 获取静态地图地址
     *
     * @return request url
     */
    private String getStaticMapUrl() {
        // The URL is built from the lat/lng fields at a fixed zoom of 13 and a size of 200x100.
        // For example, lat 30.5 and lng 114.3 produce the marker part "30.5,114.3".
        return "http://maps.google.cn/maps/api/staticmap?size=200x100&zoom=13" +
                "&markers=color:red|label:YourPosition|" + lat +
                "," + lng +
                "&maptype=roadmap&sensor=false&format=jpg";
    }

    /**
     * A single static slot is shared by every launch, so a second start() replaces the first
     * caller's callback. onDestroy sets it back to null.
     */
    private static LocationProvider.Callback callback;
    /**
     * The adress argument is stored under the "address" extra, which is the key init() reads.
     */
    public static void start(Context context,LocationProvider.Callback callback,double lat,double lng,String adress) {
        SendLocationActivity.callback= callback;
        Intent intent = new Intent(context, SendLocationActivity.class);
        intent.putExtra("lat",lat);
        intent.putExtra("lng",lng);
        intent.putExtra("address",adress);
        context.startActivity(intent);
    }

    //拖动地图定位
    private void initListener() {
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            // 对amap添加移动地图事件监听器
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The thread name is included in the log so the caller's thread can be checked.
                Log.d("onCameraChangeFinish:",Thread.currentThread().getName()+ cameraPosition.target.latitude+"--------"+cameraPosition.target.longitude);
                mTvMaplatlng.setText("经纬度："+cameraPosition.target.longitude+","+cameraPosition.target.latitude);
                // This updates the values that onClick and the static map URL will use.
                lat=cameraPosition.target.latitude;
                lng=cameraPosition.target.longitude;
                latSearchList(lat,lng);
            }
        });
    }

    /**
     * 拖动位置地址解析
     */
    private void latSearchList(double latitude, double longitude) {
        // A new GeocodeSearch object is created for each finished camera move, so one request is
        // sent per move.
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        LatLonPoint latLonPoint = new LatLonPoint(latitude,longitude);
        // latLonPoint 坐标点，0是范围，AMAP表示高德坐标
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Only a successful result with a non-null formatted address changes the label.
                // Failures and empty results keep the previous text.
                if (rCode == AMapException.CODE_AMAP_SUCCESS && result!=null && result.getRegeocodeAddress()!=null&&result.getRegeocodeAddress().getFormatAddress()!=null) {
                    //格式化地址
                    String addressName = result.getRegeocodeAddress().getFormatAddress();
                    // An empty formatted address shows the fallback text instead of leaving the
                    // label blank.
                    mTvMapaddress.setText(TextUtils.isEmpty(addressName)?"未能获取到地址":addressName);
                }
            }
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mLocationMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
         mLocationMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // The map state is saved into the same bundle that onCreate later passes to
        // mLocationMapView.onCreate.
        mLocationMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mLocationMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static callback means the class no longer holds the caller's callback once
        // this screen is destroyed.
        mLocationMapView.onDestroy();
        callback = null;
    }
}
