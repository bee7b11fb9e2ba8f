/*
 * Lets the user pick a water source position on an AMap map. The map opens centered on the lat and
 * lng strings passed in the starting intent. That point, and every point where the camera comes to
 * rest, is reverse-geocoded to show an address and coordinates. Markers are drawn for nearby water
 * sources fetched over HTTP. The camera's resting center is tracked in mLatitude and mLongitude;
 * the confirm button posts it as a LocationEvent on the default EventBus and closes the screen.
 * The activity forwards each of its lifecycle callbacks to the map view.
 */
package com.ralmevan.www.xfddy.activity.watermanager;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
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
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditWaterLocationActivity extends BaseActivity implements AMap.OnMapClickListener {

  private static final String TAG = EditWaterLocationActivity.class.getSimpleName();
  @BindView(R.id.location_map) MapView mLocationMap;
  @BindView(R.id.tv_mapaddress) TextView mTvMapaddress;
  @BindView(R.id.tv_maplatlng) TextView mTvMaplatlng;
  @BindView(R.id.iv_add_enlarge) ImageView mIvAddEnlarge;
  @BindView(R.id.iv_add_relocation) ImageView mIvAddRelocation;
  @BindView(R.id.iv_add_narrow) ImageView mIvAddNarrow;
  @BindView(R.id.btn_add_sure) Button mBtnAddSure;
  /**
   * Obtained from mLocationMap in initMap; every other method that touches aMap assumes initMap
   * has already run.
   */
  private AMap aMap;
  /**
   * mLng and mLat keep the raw intent extras as strings. mLatitude and mLongitude hold the camera
   * center last reported by onCameraChangeFinish and stay 0.0 until it first fires.
   */
  private String mLng;
  private String mLat;

  /**
   * Overwritten by each addMarker call, so after initManyDots it refers only to the last marker
   * added; every marker stays on the map either way.
   */
  private Marker waterMarker;
  private double mLatitude;
  private double mLongitude;

  @Override protected int getContentLayoutRes() {
    return R.layout.activity_water_locationmap;
  }

  @Override protected void initView(TextView mTvBarTitle, ImageView mIvMoreSet, View mLlMoreBtn) {
    mTvBarTitle.setText("水源位置");
    mIvMoreSet.setVisibility(View.INVISIBLE);
    ButterKnife.bind(this, mLlMoreBtn);
  }

  /**
   * Requires the lat and lng intent extras. Double.valueOf throws NullPointerException on a
   * missing extra and NumberFormatException on non-numeric text, and either one aborts onCreate.
   */
  private void initMap() {
    if (aMap == null) {
      aMap = mLocationMap.getMap();

    }
    aMap.setOnMapClickListener(this);
    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
    aMap.getUiSettings().setZoomControlsEnabled(false);
    // Zoom 18 is applied first; the later moveCamera changes only the center and keeps this zoom.
    aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
    CommonUtils.showLocationPoint(aMap);
    mLat = getIntent().getStringExtra("lat");
    mLng = getIntent().getStringExtra("lng");
    LatLng latLng1 = new LatLng(Double.valueOf(mLat), Double.valueOf(mLng));

    // Geocoded explicitly here because initListener, which geocodes on each camera stop, is only
    // called after these initial camera moves.
    latSearchList(Double.parseDouble(mLat), Double.parseDouble(mLng));

    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng1));
    initListener();
    // Queries water sources with a range argument of 500 around the device location held in
    // LocationManagerUtils; results arrive in waterCallback.
    new HttpRequestManager().getWaterList(this, MyApplication.user.getUserId(), 500,
        LocationManagerUtils.locationInfo.getLat(),
        LocationManagerUtils.locationInfo.getLng(),
        waterCallback);
  }

  private void initData() {
    // Only mLat is checked for emptiness; the label prints longitude first, then latitude, the
    // same order the geocode callback uses.
    mTvMaplatlng.setText(TextUtils.isEmpty(mLat) ? "未能获取到经纬度" : "经纬度： " + mLng + "," + mLat);
  }

  private void initListener() {
    aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

      @Override public void onCameraChange(CameraPosition cameraPosition) {

      }

      // Stores the resting center that the confirm button later reports, and starts a new
      // reverse-geocode for it.
      @Override public void onCameraChangeFinish(CameraPosition cameraPosition) {
        mLatitude = cameraPosition.target.latitude;
        mLongitude = cameraPosition.target.longitude;

        Log.d(TAG, "onCameraChangeFinish: "
            + cameraPosition.target.latitude
            + cameraPosition.target.longitude);
        latSearchList(cameraPosition.target.latitude, cameraPosition.target.longitude);
      }
    });
  }

  /**
   * Each call creates a new GeocodeSearch, so overlapping searches can finish out of order, and
   * whichever returns last sets the labels.
   */
  private void latSearchList(final double latitude, final double longitude) {
    //进行逆地理编码搜索的类
    GeocodeSearch geocoderSearch = new GeocodeSearch(this);
    //构造请求逆地理编码参数类，位置是个坐标点，也就是mapcenter，范围是100m，坐标系为高德类型
    RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude),
        100, GeocodeSearch.AMAP);

    //异步查询
    geocoderSearch.getFromLocationAsyn(query);
    //设置监听事件
    geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
      @SuppressLint("SetTextI18n") @Override public void onRegeocodeSearched(RegeocodeResult result
          , int rCode) {
        // Only 1000 is handled as success. Code 27 shows an unknown-host toast, 32 a
        // key-authentication toast, and any other code a generic error toast.
        if (rCode == 1000) {
          // A success without an address object leaves both labels unchanged; an empty formatted
          // address shows a placeholder instead.
          if (result != null && result.getRegeocodeAddress() != null
              && result.getRegeocodeAddress().getFormatAddress() != null) {
            String addressName = result.getRegeocodeAddress().getFormatAddress();

            mTvMapaddress.setText(TextUtils.isEmpty(addressName) ? "未能获取到地址" : addressName);
            // The coordinates come from the requested point captured by the closure, not from the
            // geocode result.
            mTvMaplatlng.setText("经纬度： " + longitude + "," + latitude);
          }
        } else if (rCode == 27) {
          Toast.makeText(EditWaterLocationActivity.this, "未知的主机", Toast.LENGTH_SHORT).show();
        } else if (rCode == 32) {
          Toast.makeText(EditWaterLocationActivity.this, "Key 鉴权验证失败", Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(EditWaterLocationActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
        }
      }

      @Override public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

      }
    });
  }

  @OnClick({ R.id.iv_add_enlarge, R.id.iv_add_narrow, R.id.iv_add_relocation, R.id.btn_add_sure })
  public void onViewClicked(View view) {
    // The zoom buttons animate. Relocation jumps without animation to zoom 15, centered on the
    // location held in LocationManagerUtils.
    switch (view.getId()) {
      case R.id.iv_add_enlarge:
        aMap.animateCamera(CameraUpdateFactory.zoomIn());
        break;
      case R.id.iv_add_narrow:
        aMap.animateCamera(CameraUpdateFactory.zoomOut());
        break;
      case R.id.iv_add_relocation:
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(
            new LatLng(LocationManagerUtils.locationInfo.getLat(), LocationManagerUtils.locationInfo.getLng())));
        break;
      case R.id.btn_add_sure:
        // Posts the last tracked camera center, then clears the map's markers and overlays before
        // finishing.
        EventBus.getDefault().post(new LocationEvent(mLatitude, mLongitude));
        aMap.clear();
        finish();
        break;
    }
  }

  @Override public void onMapClick(LatLng latLng) {

  }

  private HttpRequestResultManager waterCallback = new HttpRequestResultManager() {
    @Override public void onStart() {

    }

    @Override public void onProgress(int progress) {

    }

    @Override public void onDone(int resultCode, Exception information) {
      // Code 1 means data arrived: information must then be an SFChatException whose getObj holds
      // a WaterList, or the casts throw ClassCastException. Any other code is reported as no
      // sources in range.
      if (resultCode == 1) {
        SFChatException sfe = (SFChatException) information;
        WaterList mWaterList = (WaterList) sfe.getObj();
        initManyDots(mWaterList);
      } else {
        Toast.makeText(EditWaterLocationActivity.this, "未查询到当前范围内水源", Toast.LENGTH_SHORT).show();
      }
    }
  };

  private void initManyDots(WaterList mWaterList) {
    MarkerOptions markerOptions = new MarkerOptions();
    // Set once, so zIndex 900 applies to every marker, because addMarker reuses this same options
    // object.
    markerOptions.zIndex(900);
    if (mWaterList != null) {
      List<WaterList.ListBean> list = mWaterList.getList();

      // A null list inside a non-null WaterList returns before the marker click listener is
      // installed; a null WaterList still installs it.
      if (list == null) {
        return;
      }
      // Unusable sources get the unusable icon, except type 2, which is shown only for user type
      // xf. Usable types 1, 31 and 32 get icon_xfsx, as does type 2 for xf users, and type 4 gets
      // icon_trsy. Any other type gets no marker. For example, a usable type 2 source for a non-xf
      // user adds nothing.
      for (WaterList.ListBean listBean : list) {
        if ("0".equals(listBean.getUsableState())) {//水源不可用
          if ("xf".equals(MyApplication.user.getUserType()) && ("2".equals(listBean.getType()))) {
            waterMarker =
                addMarker(aMap, markerOptions, listBean, R.drawable.icon_water_unusable);
          } else if (!"2".equals(listBean.getType())) {
            waterMarker =
                addMarker(aMap, markerOptions, listBean, R.drawable.icon_water_unusable);
          }
        } else {
          if ("1".equals(listBean.getType())) {
            waterMarker = addMarker(aMap, markerOptions, listBean, R.drawable.icon_xfsx);
          } else if ("xf".equals(MyApplication.user.getUserType()) && ("2".equals(listBean.getType()))) {
            waterMarker = addMarker(aMap, markerOptions, listBean, R.drawable.icon_xfsx);
          } else if ("31".equals(listBean.getType())) {
            waterMarker = addMarker(aMap, markerOptions, listBean, R.drawable.icon_xfsx);
          } else if ("32".equals(listBean.getType())) {
            waterMarker = addMarker(aMap, markerOptions, listBean, R.drawable.icon_xfsx);
          } else if ("4".equals(listBean.getType())) {
            waterMarker =
                addMarker(aMap, markerOptions, listBean, R.drawable.icon_trsy);
          }
        }
      }
    }
    aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
      @Override public boolean onMarkerClick(Marker marker) {
        // Only markers carrying a ListBean show an info window, rendered by a new WaterInfoAdapter
        // on each click; returning false leaves the map's default click handling in place.
        if (marker != null && marker.getObject() instanceof WaterList.ListBean) {

          WaterInfoAdapter infoAdapter = new WaterInfoAdapter(EditWaterLocationActivity.this);
          aMap.setInfoWindowAdapter(infoAdapter);
          marker.showInfoWindow();
        }
        return false;
      }
    });
  }

  /**
   * The icon is decoded from the drawable resource id passed as type. The anchor puts the marker's
   * point at the horizontal center, 30% down from the icon's top. getLat and getLng must parse as
   * doubles, or Double.valueOf throws.
   */
  public Marker addMarker(AMap aMap, MarkerOptions markerOptions, WaterList.ListBean waterListBean, int type) {
    Marker marker = aMap.addMarker(
        markerOptions.anchor(0.5f, 0.3f)
            .position(new LatLng(Double.valueOf(waterListBean.getLat()),
                Double.valueOf(waterListBean.getLng())))
            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), type)))
            .snippet(waterListBean.getId()));
    // Attaching the bean is what lets the marker click listener recognize water markers.
    marker.setObject(waterListBean);
    return marker;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // mLocationMap must already be bound when super.onCreate returns. The map view's onCreate must
    // also come before initMap, which calls getMap.
    mLocationMap.onCreate(savedInstanceState);
    initMap();
    initData();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    mLocationMap.onDestroy();
  }

  @Override protected void onResume() {
    super.onResume();
    mLocationMap.onResume();
  }

  @Override protected void onPause() {
    super.onPause();
    mLocationMap.onPause();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mLocationMap.onSaveInstanceState(outState);
  }
}
