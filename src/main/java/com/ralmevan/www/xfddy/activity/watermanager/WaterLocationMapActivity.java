/*
 * Lets the user pick a water-source position on an AMap map. The map opens on coordinates passed
 * in the intent, or on the stored device fix. Each finished camera move records its centre in
 * mLatitude/mLongitude and reverse-geocodes it into the two text views, and the confirm button
 * posts that point as a LocationEvent before closing. At the same time, initMap requests nearby
 * water sources, and waterCallback turns the reply into markers through initManyDots. The
 * lifecycle overrides forward each step to the MapView, so it is created, drawn, paused and saved
 * along with the activity.
 */
package com.ralmevan.www.xfddy.activity.watermanager;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.adapter.WaterInfoAdapter;
import com.ralmevan.www.xfddy.entity.WaterList;
import com.ralmevan.www.xfddy.event.LocationEvent;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 高德地址选点
 */

public class WaterLocationMapActivity extends BaseActivity implements AMap.OnMapClickListener {
    private static final String TAG = WaterLocationMapActivity.class.getSimpleName();
    @BindView(R.id.location_map)
    MapView mLocationMap;
    @BindView(R.id.iv_add_relocation)
    ImageView mIvAddRelocation;
    @BindView(R.id.iv_add_narrow)
    ImageView mIvAddNarrow;
    @BindView(R.id.iv_add_enlarge)
    ImageView mIvAddEnlarge;
    @BindView(R.id.tv_mapaddress)
    TextView mTvMapaddress;
    @BindView(R.id.tv_maplatlng)
    TextView mTvMaplatlng;
    @BindView(R.id.btn_add_sure)
    Button mBtnAddSure;

    /**
     * Obtained once from the MapView in initMap and reused by every later map call; it is null
     * until then.
     */
    private AMap aMap;
    /**
     * The point that the confirm button reports. It is set from the intent, from the device fix,
     * or from the centre of the last finished camera move, so it follows wherever the user panned.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Holds only the most recently added marker; each marker carries its own WaterList.ListBean
     * via setObject, and the click listener reads that object back.
     */
    private Marker waterMarker;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_water_locationmap;
    }

    @Override
    protected void initView(TextView tv, ImageView more, View view) {
        tv.setText("水源位置");
        // INVISIBLE rather than GONE keeps the header layout unchanged while hiding the extra
        // icon. The bind call fills the @BindView fields from view and wires the @OnClick handler.
        more.setVisibility(View.INVISIBLE);
        ButterKnife.bind(this,view);
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // The guard keeps the same AMap instance if initMap is ever called again.
        if (aMap == null) {
            aMap = mLocationMap.getMap();

        }
        aMap.setOnMapClickListener(this);

        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // Zoom is clamped to the range 8..19; the initial zoom of 18 and the relocate button's 15
        // both fall inside it.
        aMap.setMaxZoomLevel(19f);
        aMap.setMinZoomLevel(8f);

        aMap.getUiSettings().setZoomControlsEnabled(false);   // 用下面两个按钮

        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        // 设置展示当前位置
        showLocationPoint();
        LatLng latLng;
        String lat = getIntent().getStringExtra("lat");
        String lng = getIntent().getStringExtra("lng");
        // Both extras must be non-empty to be used, and a value that is not a number makes
        // parseDouble throw. For example, lat "30.5" and lng "114.3" centre the map there and
        // start a geocode at once.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            //如果有上个界面传过来的经纬度
            latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            mLatitude=Double.parseDouble(lat);
            mLongitude=Double.parseDouble(lng);
            latSearchList(Double.parseDouble(lat), Double.parseDouble(lng));
        } else {
            // The fallback uses the stored fix and its stored address instead of a geocode lookup.
            // The text shows longitude first, e.g. "经纬度： 114.3,30.5".
            latLng = new LatLng(LocationManagerUtils.locationInfo.getLat(), LocationManagerUtils.locationInfo.getLng());
            mLatitude = LocationManagerUtils.locationInfo.getLat();
            mLongitude = LocationManagerUtils.locationInfo.getLng();
            mTvMapaddress.setText(TextUtils.isEmpty(LocationManagerUtils.locationInfo.getAddress()) ? "未能获取到地址" : LocationManagerUtils.locationInfo.getAddress());
            mTvMaplatlng.setText(TextUtils.isEmpty("" + LocationManagerUtils.locationInfo.getLat()) ? "未能获取到经纬度" : ("经纬度： " + LocationManagerUtils.locationInfo.getLng() + "," + LocationManagerUtils.locationInfo.getLat()));
        }
        //将地图移动至定位点
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));

        // The water-source query is centred on the stored device fix, with 500 passed as the range
        // argument; the reply arrives in waterCallback.
        new HttpRequestManager().getWaterList(this, MyApplication.user.getUserId(), 500, LocationManagerUtils.locationInfo.getLat(), LocationManagerUtils.locationInfo.getLng(), waterCallback);

        // From here on, each finished camera move drives the address lookup.
        initListener();
    }

    /**
     * 定位成功后在地图显示
     */
    private void showLocationPoint() {
        //  设置显示当前位置
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);//定位类型

        myLocationStyle.interval(2000);//是2秒定位一次
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_current));
        // Alpha 0 in both colours makes the accuracy circle's border and fill invisible, so only
        // the icon_current image marks the position.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

    }

    /**
     * 地图滑动监听
     */
    private void initListener() {
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Only a finished move updates the point; onCameraChange stays empty, so dragging
                // does not start a lookup on every frame.
                mLatitude = cameraPosition.target.latitude;
                mLongitude = cameraPosition.target.longitude;
                Log.d(TAG, "onCameraChangeFinish: " + cameraPosition.target.latitude + cameraPosition.target.longitude);

                // One reverse-geocode request is sent per finished move, and its reply arrives
                // asynchronously in the listener below.
                latSearchList(cameraPosition.target.latitude, cameraPosition.target.longitude);
            }
        });


    }

    /**
     * 根据经纬度查询汉字地址
     *
     * @param latitude 纬度
     * @param longitude 经度
     */
    private void latSearchList(final double latitude, final double longitude) {
        // A fresh GeocodeSearch is made on each call; the query covers a 100 radius around the
        // point, in AMap coordinates.
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 100, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);

        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
//                1000代表成功-失败返回错误代码
                if (rCode == 1000) {
                    // A success that lacks any part of the address leaves both text views
                    // unchanged.
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        String addressName = result.getRegeocodeAddress().getFormatAddress();

                        Logger.e(addressName);

                        mTvMapaddress.setText(TextUtils.isEmpty(addressName) ? "未能获取到地址" : addressName);
                        // latitude and longitude are the values captured by this call, so the text
                        // matches the queried point; longitude is printed first.
                        mTvMaplatlng.setText("经纬度： " + longitude + "," + latitude);
                    }
                } else if (rCode == 27) {
                    // Codes 27 and 32 get their own toasts, for an unknown host and for a failed
                    // key check; any other non-success code shows a generic error toast.
                    Toast.makeText(WaterLocationMapActivity.this, "未知的主机", Toast.LENGTH_SHORT).show();
                } else if (rCode == 32) {
                    Toast.makeText(WaterLocationMapActivity.this, "Key 鉴权验证失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(WaterLocationMapActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }


    @OnClick({R.id.iv_add_relocation, R.id.iv_add_narrow, R.id.iv_add_enlarge, R.id.btn_add_sure})
    public void onViewClicked(View view) {
        // Dispatches by view id among the four views wired up in the binding's constructor.
        switch (view.getId()) {
            case R.id.iv_add_relocation:
                // Relocate jumps without animation to zoom 15 at the stored device fix rather than
                // at the intent's point.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(LocationManagerUtils.locationInfo.getLat(), LocationManagerUtils.locationInfo.getLng())));
                break;
            case R.id.iv_add_narrow:
                // Zoom steps are animated and stay within the 8..19 limits set in initMap.
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.iv_add_enlarge:
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.btn_add_sure:
                // Receivers get the point through EventBus rather than through an activity result;
                // the map is then cleared of markers and the screen closes.
                EventBus.getDefault().post(new LocationEvent(mLatitude,mLongitude));
                aMap.clear();
                finish();
                break;
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * Adds one marker for each water source whose state and type pass the rules below; every
     * marker is built from one shared MarkerOptions with zIndex 900.
     */
    private void initManyDots(WaterList waterList) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.zIndex(900);
        // A null waterList skips the loop but still reaches the click-listener setup, while a null
        // inner list returns before it.
        if (waterList != null) {

            List<WaterList.ListBean> allInfo = waterList.getList();
            if (allInfo == null) return;
            for (WaterList.ListBean info : allInfo) {
                // usableState 为 "0" 时显示不可用图标
                if ("0".equals(info.getUsableState())) {
                    // For an unusable source, type "2" gets a marker only for "xf" users, and any
                    // other type always gets the unusable icon.
                    if ("xf".equals(MyApplication.user.getUserType()) && "2".equals(info.getType())) {
                        // Double.valueOf throws on a null or non-numeric lat/lng, which ends the
                        // loop for all remaining sources.
                        waterMarker = aMap.addMarker(markerOption.position(new LatLng(Double.valueOf(info.getLat()), Double.valueOf(info.getLng())))
                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_water_unusable))));
                        waterMarker.setObject(info);
                    } else if (!"2".equals(info.getType())) {
                        waterMarker = aMap.addMarker(markerOption.position(new LatLng(Double.valueOf(info.getLat()), Double.valueOf(info.getLng())))
                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_water_unusable))));
                        waterMarker.setObject(info);
                    }
                } else {
                    // For a usable source, types "1", "31" and "32", plus type "2" for "xf" users,
                    // get icon_xfsx, and type "4" gets icon_trsy. Any other type adds no marker;
                    // for example, user type "ab" with a type "2" source in state "1" gets
                    // nothing.
                    if ("1".equals(info.getType())) {
                        waterMarker = aMap.addMarker(markerOption.position(new LatLng(Double.valueOf(info.getLat()), Double.valueOf(info.getLng())))
                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_xfsx))));
                        waterMarker.setObject(info);
                    } else {
                        if ("xf".equals(MyApplication.user.getUserType()) && "2".equals(info.getType())) {
                            waterMarker = aMap.addMarker(markerOption.position(new LatLng(Double.valueOf(info.getLat()), Double.valueOf(info.getLng())))
                                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_xfsx)))
                                    .snippet(info.getId()));
                            waterMarker.setObject(info);
                        } else if ("31".equals(info.getType())) {
                            waterMarker = aMap.addMarker(markerOption.position(new LatLng(Double.valueOf(info.getLat()), Double.valueOf(info.getLng())))
                                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_xfsx)))
                                    .snippet(info.getId()));
                            waterMarker.setObject(info);
                        } else if ("32".equals(info.getType())) {
                            waterMarker = aMap.addMarker(markerOption.position(new LatLng(Double.valueOf(info.getLat()), Double.valueOf(info.getLng())))
                                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_xfsx)))
                                    .snippet(info.getId()));
                            waterMarker.setObject(info);
                        } else if ("4".equals(info.getType())) {
                            waterMarker = aMap.addMarker(markerOption.position(new LatLng(Double.valueOf(info.getLat()), Double.valueOf(info.getLng())))
                                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_trsy)))
                                    .snippet(info.getId()));
                            waterMarker.setObject(info);
                        }
                    }

                }

            }
        }
        //marker点击事件
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only markers that carry a ListBean open a window; a new WaterInfoAdapter is
                // installed on each click before showInfoWindow.
                if (marker != null && marker.getObject() instanceof WaterList.ListBean) {
                    //设置InfoWindow适配器
                    WaterInfoAdapter waterInfoAdapter = new WaterInfoAdapter(WaterLocationMapActivity.this);
                    aMap.setInfoWindowAdapter(waterInfoAdapter);

                    //设置InfoWindow显示Marker
                    marker.showInfoWindow();

                }
                // Returning false leaves the click unconsumed, so the map's default marker
                // handling still runs.
                return false;
            }
        });

    }

    /**
     * Receives the getWaterList reply; onStart and onProgress are ignored.
     */
    private HttpRequestResultManager waterCallback = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int currentSize) {

        }

        @Override
        public void onDone(int state, Exception ex) {
            // State 1 carries the WaterList inside the ex argument, read through an
            // SFChatException cast; any other state shows a toast saying that no water sources
            // were found in range.
            if (state == 1) {
                WaterList waterList = (WaterList) ((SFChatException) ex).getObj();
                initManyDots(waterList);
            } else {
                Toast.makeText(WaterLocationMapActivity.this, "未查询到当前范围内水源", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // mLocationMap is used straight after super.onCreate, so it must already be bound by then;
        // MapView.onCreate must come before initMap's getMap call.
        super.onCreate(savedInstanceState);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mLocationMap.onCreate(savedInstanceState);
        initMap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        mLocationMap.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
        mLocationMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，暂停地图的绘制
        mLocationMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
        mLocationMap.onSaveInstanceState(outState);
    }
}
