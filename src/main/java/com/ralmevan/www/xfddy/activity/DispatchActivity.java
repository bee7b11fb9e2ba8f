/*
 * Lets a user pick a fire location on a map, choose units and people to send, and start a
 * dispatch. The location comes from a keyword search or a nearby POI search, whose results show in
 * a popup list; picking one drops a fire marker and a 5000 m ring, reveals a sliding panel of
 * selection tabs, and posts events carrying the coordinates. While the panel is not hidden,
 * finishing a pan moves the marker to the camera target and reverse-geocodes its address. The
 * dispatch button gathers the checked rows from each tab fragment and sends a dispatch request. A
 * second request then asks for the group, and when it returns a group id the activity opens
 * LinkageActivity for that group and closes.
 */
package com.ralmevan.www.xfddy.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.adapter.StationAddressSelectorListAdapter;
import com.ralmevan.www.xfddy.callback.OnDataLoadFinish;
import com.ralmevan.www.xfddy.entity.DispatchEntity;
import com.ralmevan.www.xfddy.entity.DispatchEvent;
import com.ralmevan.www.xfddy.entity.DispatchMember;
import com.ralmevan.www.xfddy.entity.DispatchNapEntity;
import com.ralmevan.www.xfddy.entity.ExpertContactsEntity;
import com.ralmevan.www.xfddy.entity.GovContactEntity;
import com.ralmevan.www.xfddy.entity.GroupInfo;
import com.ralmevan.www.xfddy.event.ClearEvent;
import com.ralmevan.www.xfddy.event.NapDispatchEvent;
import com.ralmevan.www.xfddy.event.XfDispatchEvent;
import com.ralmevan.www.xfddy.fragment.dispatch.DispatchExpertFragment;
import com.ralmevan.www.xfddy.fragment.dispatch.DispatchGovFragment;
import com.ralmevan.www.xfddy.fragment.dispatch.DispatchMemberFragment;
import com.ralmevan.www.xfddy.fragment.dispatch.DispatchNapFragment;
import com.ralmevan.www.xfddy.fragment.dispatch.DispatchXfFragment;
import com.ralmevan.www.xfddy.im.SessionHelper;
import com.ralmevan.www.xfddy.manager.AppManager;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.GPS.GPS_Interface;
import com.ralmevan.www.xfddy.utils.GPS.GPS_Presenter;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;
import com.ralmevan.www.xfddy.utils.NetWorkAndGPSUtils;
import com.ralmevan.www.xfddy.view.CustomerDialog;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.SessionCustomization;
import com.orhanobut.logger.Logger;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for choosing a fire point and dispatching to it. The View.OnClickListener role is served
 * only by the dispatch button, which is wired to this in onCreate. GPS_Interface lets
 * GPS_Presenter report switches of the location service, and the map-click callback does nothing.
 */
public class DispatchActivity extends FragmentActivity implements AMap.OnMapClickListener, SearchView.OnQueryTextListener, View.OnClickListener, GPS_Interface {
    private AMap aMap;
    @BindView(R.id.dispatch_searchView)
    SearchView mSearchView;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.dispatch_mapview)
    MapView mapView;
    /**
     * Radius in meters of the red ring drawn around the fire point, so the ring spans 5 km from
     * the marker.
     */
    private static final int DISTANCE = 5000;
    private GPS_Presenter gps_presenter;
    /**
     * Tab titles used when the user holds the squadron function; index i names mFragments.get(i),
     * so the order must match the five fragments added in initPager.
     */
    private static final String[] TITLES = {"消防救援", "多种形式", "政府部门", "专家", "人员"};
    /**
     * Titles for users without the squadron function; they are the same as TITLES minus its first
     * entry, matching the four fragments added in that case.
     */
    private static final String[] TITLE = {"多种形式", "政府部门", "专家", "人员"};
    /**
     * Last camera zoom seen by the camera listener; a finished camera move only counts as a pan
     * when its zoom equals this value.
     */
    float getZoomB = 11;
    private PopupWindow addressPop;
    /**
     * Current fire point; it is sent with the dispatch request and posted in the position events.
     * It is updated when an address is picked and again on each pan while the panel is showing.
     */
    private double lat;
    private double lng;
    /**
     * Pages of the selection ViewPager in tab order; onClick reads each fragment's checked rows
     * directly from the typed fields, not through this list.
     */
    List<Fragment> mFragments = new ArrayList<>();
    private ViewPager mVpUnit;
    private DispatchNapFragment mNapFragment;
    private DispatchGovFragment mGovFragment;
    private DispatchExpertFragment mExpertFragment;
    private DispatchMemberFragment mMemberFragment;
    private TabLayout mTabLayout;
    private TextView mTvExpandStatue;
    private SlidingUpPanelLayout mLayout;
    private DispatchXfFragment mXfFragmet;
    private Marker mFireMarker;
    private String mAddress;
    private String mTitle;
    private StationAddressSelectorListAdapter adapter;
    /**
     * Same point as lat and lng, kept as a LatLng so the range ring can be redrawn around it.
     */
    private LatLng fireLatLng;
    /**
     * Ring last added by addRangeCircle, kept so it can be removed before a new one is drawn.
     */
    private Circle mCircle;
    /**
     * Request code passed with the location and phone-state permission request and matched in
     * onRequestPermissionsResult.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;//定位权限请求
    @BindView(R.id.iv_gis)
    ImageView ivGis;
    /**
     * POI results shared by the keyword search and the nearby search; the address adapter is built
     * over this list, so it is cleared and refilled on each successful search.
     */
    private List<PoiItem> stationpoiItems = new ArrayList<PoiItem>();
    /**
     * Handles both POI search kinds. Only rCode 1000 is treated as success; any other code, and a
     * null result or query, leaves the list and screen unchanged.
     */
    PoiSearch.OnPoiSearchListener onPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int rCode) {
            if (rCode == 1000) {
                if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                    List<PoiItem> poiItems = poiResult.getPois();
                    stationpoiItems.clear();
                    // An empty result keeps the cleared list and shows a toast instead of an empty
                    // popup.
                    if (poiItems != null && poiItems.size() > 0) {
                        stationpoiItems.addAll(poiItems);
                        showAddressList();
                    } else {
                        Toast.makeText(DispatchActivity.this, "未能查询到相关地址", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_func);
        // Binding must run before the map view is used, since mapView and the search widgets are
        // injected here.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // The map view must get the saved state before getMap is called; the other lifecycle calls
        // are forwarded in the overrides further down.
        mapView.onCreate(savedInstanceState);
        gps_presenter = new GPS_Presenter(this, this);
        mLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        // Dragging the panel is turned off, so it changes state only through code: the step label,
        // the fade tap, address picks and the dialogs.
        mLayout.setTouchEnabled(false);
        mTvExpandStatue = (TextView) findViewById(R.id.tv_dispatchlist_text);
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float v) {

            }

            // The label shows "上一步" while expanded and "下一步" otherwise, and its click handler
            // decides what to do from this text.
            @Override
            public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState.equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
                    mTvExpandStatue.setText("上一步");
                } else {
                    mTvExpandStatue.setText("下一步");
                }
            }
        });
        mTvExpandStatue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("上一步".equals(mTvExpandStatue.getText().toString())) {
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                } else {
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
            }
        });
        // The panel stays hidden until an address is picked, which also keeps the camera listener
        // from moving the fire point.
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        // checkLocationPermission runs here only for the one manufacturer matched by this string;
        // on other devices it is reached only when the GPS presenter reports the service switched
        // off.
        if ("huawei".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            checkLocationPermission();
        }
        // From KITKAT on, init waits for the runtime permission check in showContacts. Below it,
        // location is started and the map is set up at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            showContacts();
        } else {
            LocationManagerUtils.getInstance(this).startLocaiton();
            init();
        }
        Button btnDispatch = (Button) findViewById(R.id.btn_dispatch);
        TextView tvCancleDispatch = (TextView) findViewById(R.id.tv_cancle_dispatch);
        mVpUnit = (ViewPager) findViewById(R.id.viewpager_station);
        mTabLayout = (TabLayout) findViewById(R.id.tab_dispatch_unit);
        // lat and lng are still their default 0.0 here, since they are set only once an address is
        // picked or the map is panned; later positions reach the unit lists through the posted
        // events.
        initPager(mVpUnit);
        tvCancleDispatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancleDialog();
            }
        });

        btnDispatch.setOnClickListener(this);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideSoftKeyboard(DispatchActivity.this);
                // The keyword search is scoped to the city code of the last known location, the
                // same way as a keyboard submit.
                if (!TextUtils.isEmpty(mSearchView.getQuery())) {
                    String cityCode = LocationManagerUtils.locationInfo.getCityCode();
                    doSearchQueryWithKeyWord(mSearchView.getQuery().toString(), cityCode);
                } else {
                    Toast.makeText(DispatchActivity.this, "请输入你想搜索的内容", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Sets up the map and search field, centres on the last known location and starts a nearby POI
     * search there, so the address list pops up without any typing. It is called only after
     * location permission is known to be granted, or directly below KITKAT.
     */
    public void init() {
        aMap.setOnMapClickListener(this);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        if (mSearchView != null) {
            // The search plate is a private SearchView field reached by reflection; if it is
            // missing, the exception is printed and the default background stays.
            try {
                // 去掉SearchView输入框的默认背景
                Field ownField = mSearchView.getClass().getDeclaredField("mSearchPlate");

                ownField.setAccessible(true);

                View mView = (View) ownField.get(mSearchView);

                mView.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the search field closes any open address list and hides an expanded or
                // anchored panel so the field is usable again.
                if (addressPop != null && addressPop.isShowing()) {
                    addressPop.dismiss();
                }
                if (mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                }
            }
        });

        // These bounds match the limits that the enlarge and narrow buttons check before zooming.
        aMap.setMaxZoomLevel((float) 19.0);
        aMap.setMinZoomLevel((float) 8.0);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        CommonUtils.showLocationPoint(aMap);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(LocationManagerUtils.locationInfo.getLat(), LocationManagerUtils.locationInfo.getLng())));
        doSearchQueryLatLng(LocationManagerUtils.locationInfo.getLat(), LocationManagerUtils.locationInfo.getLng());
    }

    /**
     * Searches POIs of any keyword and type inside a 2000 m circle around the given point, taking
     * up to 100 items from page 1. It reports through the same listener as the keyword search, so
     * both end in the address popup.
     */
    private void doSearchQueryLatLng(double lat, double lng) {
        // ""表示所有查询
        PoiSearch.Query query = new PoiSearch.Query("", "", LocationManagerUtils.locationInfo.getCityCode());
        query.setPageSize(100);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查询页码
        PoiSearch poiSearch = new PoiSearch(this, query);
        // 以传入的经纬度为中心，2000米范围内搜索
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 2000));
        poiSearch.setOnPoiSearchListener(onPoiSearchListener);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (!TextUtils.isEmpty(query)) {
            String cityCode = LocationManagerUtils.locationInfo.getCityCode();
            doSearchQueryWithKeyWord(query, cityCode);
        } else {
            Toast.makeText(DispatchActivity.this, "请输入你想搜索的内容", Toast.LENGTH_LONG).show();
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Shows the POI results in a bottom popup and waits for a pick. A pick becomes the fire point:
     * it redraws the map, notifies listeners and opens the selection panel.
     */
    private void showAddressList() {
        if (stationpoiItems.size() <= 0) {
            Toast.makeText(this, "未查询到相应地址", Toast.LENGTH_SHORT).show();
        } else {
            addressPop = new PopupWindow();
            View view = LayoutInflater.from(this).inflate(R.layout.address_item, null);
            ListView lvAddress = (ListView) view.findViewById(R.id.lv_water_address);
            adapter = new StationAddressSelectorListAdapter(this, stationpoiItems);
            lvAddress.setAdapter(adapter);
            addressPop.setContentView(view);
            addressPop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            addressPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            addressPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable so the popup takes touches and can be closed by the back key; outside
            // touches do not close it.
            addressPop.setFocusable(true);
            addressPop.setOutsideTouchable(false);
            addressPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);

            lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ivGis.setVisibility(View.VISIBLE);
                    PoiItem poiItem = (PoiItem) adapter.getList().get(position);

                    // Clearing removes every marker and the old ring, including unit dots from an
                    // earlier pick, before the new fire marker is added.
                    aMap.clear();


                    mFireMarker = aMap.addMarker(new MarkerOptions()
                            .draggable(false)
                            .anchor(0.5f, 0.3f)
                            .position(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()))
                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_fire))));
                    fireLatLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                    lat = poiItem.getLatLonPoint().getLatitude();
                    lng = poiItem.getLatLonPoint().getLongitude();
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
                    // ClearEvent is posted before the two position events, so subscribers drop old
                    // state before they load units around the new point.
                    EventBus.getDefault().post(new ClearEvent(true));
                    EventBus.getDefault().post(new XfDispatchEvent(lat, lng));
                    EventBus.getDefault().post(new NapDispatchEvent(lat, lng));

                    // Passing false only fills in the text; it does not submit, so no new search
                    // starts.
                    mSearchView.setQuery(poiItem.getTitle(), false);
                    mSearchView.clearFocus();
                    mTitle = poiItem.getTitle();
                    // mTitle and mAddress are sent with the dispatch request; a later pan replaces
                    // both with the reverse-geocoded address.
                    mAddress = poiItem.getSnippet();
                    if (mCircle != null) {
                        mCircle.remove();
                    }
                    addRangeCircle(fireLatLng, DISTANCE);
                    // Registers the pan listener and shows the panel collapsed; the first tab is
                    // then selected so each new pick starts from the same page.
                    showStationPop();
                    if (mFragments.size() > 0) {
                        mVpUnit.setCurrentItem(0);
                    }
                    addressPop.dismiss();
                }
            });
        }
    }

    /**
     * Installs the map's camera-change listener and shows the collapsed panel. Each call replaces
     * the listener from the previous pick.
     */
    private void showStationPop() {

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Nothing happens while the panel is hidden, so panning before a pick or after a
                // cancel leaves the map alone.
                if (mLayout.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
                    LatLng endZoom = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                    // 缩放级别变化时只记录级别，平移结束时才刷新火点位置
                    if (getZoomB != cameraPosition.zoom) {
                        getZoomB = cameraPosition.zoom;
                    } else {
                        // The map is cleared and ClearEvent is posted before refreshMarker, so
                        // unit dots for the old point are gone before new position events go out.
                        aMap.clear();
                        EventBus.getDefault().post(new ClearEvent(true));
                        refreshMarker(endZoom);
                        latSearchList(endZoom.latitude, endZoom.longitude);
                    }
                }


            }

        });
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * Moves the fire marker and its ring to the given point, then posts the position events. If no
     * fire marker exists, the position fields stay as they are and the old lat and lng are posted
     * again.
     */
    public void refreshMarker(LatLng endZoom) {
        if (mFireMarker != null) {
            mFireMarker.remove();
            mFireMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.3f).position(endZoom)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_fire))));
            fireLatLng = endZoom;
            lat = endZoom.latitude;
            lng = endZoom.longitude;
            // The ring is redrawn only when one existed before, so a marker without a ring does
            // not gain one here.
            if (mCircle != null) {
                mCircle.remove();
                addRangeCircle(fireLatLng, DISTANCE);
            }
        }


        EventBus.getDefault().post(new XfDispatchEvent(lat, lng));
        EventBus.getDefault().post(new NapDispatchEvent(lat, lng));
    }

    /**
     * Reverse-geocodes the point within 100 m, in the map's own coordinate system. On success the
     * formatted address replaces the search text and both mTitle and mAddress; failures only show
     * a toast.
     */
    private void latSearchList(double latitude, double longitude) {
        GeocodeSearch s = new GeocodeSearch(this);
        RegeocodeQuery latLonPoint = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 100, GeocodeSearch.AMAP);
        s.getFromLocationAsyn(latLonPoint);
        s.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            @Override
            @SuppressLint("SetTextI18n")
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

                // rCode 1000 is the only code treated as success; 27 and 32 get their own toasts,
                // and every other code shows a generic error.
                if (rCode == 1000) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                        String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();// 逆转地里编码不是每次都可以得到对应的地址信息
                        Logger.e(addressName);
                        mSearchView.setQuery(addressName, false);
                        mAddress = addressName;
                        mTitle = addressName;
                    }
                } else if (rCode == 27) {
                    Toast.makeText(DispatchActivity.this, "未知的主机", Toast.LENGTH_SHORT).show();
                } else if (rCode == 32) {
                    Toast.makeText(DispatchActivity.this, "Key 鉴权验证失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DispatchActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

    }


    /**
     * Builds the tab fragments once and attaches them to the pager. The squadron fragment and its
     * tab are added first only when the user's function list holds "RES_APP_DISPATCH_SQUARDON";
     * onClick and getPageTitle repeat the same check, so it must give the same answer for the
     * whole session.
     */
    private void initPager(ViewPager vpUnit) {
        if (mNapFragment == null) {
            mNapFragment = new DispatchNapFragment();
        }
        mNapFragment.setLat(lat);
        mNapFragment.setLng(lng);
        if (mGovFragment == null) {
            mGovFragment = new DispatchGovFragment();
        }
        if (mExpertFragment == null) {
            mExpertFragment = new DispatchExpertFragment();
        }
        if (mMemberFragment == null) {
            mMemberFragment = new DispatchMemberFragment();
        }
        // When the nap fragment finishes loading, its list is drawn as station dots; the squad
        // list it is handed is ignored.
        mNapFragment.setListener(new OnDataLoadFinish() {
            @Override
            public void getData(List<DispatchEntity.DataBean.FiresBean> squardList, List<DispatchNapEntity.DataBean.NapsBean> napList) {
                initManyNapDots(napList);
            }
        });
        if (MyApplication.user.getFuncList().contains("RES_APP_DISPATCH_SQUARDON")) {
            if (mXfFragmet == null) {
                mXfFragmet = new DispatchXfFragment();
            }
            mXfFragmet.setLat(lat);
            mXfFragmet.setLng(lng);
            mXfFragmet.setListener(new OnDataLoadFinish() {
                @Override
                public void getData(List<DispatchEntity.DataBean.FiresBean> squardList, List<DispatchNapEntity.DataBean.NapsBean> napList) {
                    initManyFireDots(squardList);
                }
            });
            mFragments.add(mXfFragmet);
            mFragments.add(mNapFragment);
            mFragments.add(mGovFragment);
            mFragments.add(mExpertFragment);
            mFragments.add(mMemberFragment);
            // Keeping every page alive means no fragment is destroyed when its tab is off-screen,
            // so the checked state that onClick reads survives tab switches.
            vpUnit.setOffscreenPageLimit(5);
        } else {
            mFragments.add(mNapFragment);
            mFragments.add(mGovFragment);
            mFragments.add(mExpertFragment);
            mFragments.add(mMemberFragment);
            vpUnit.setOffscreenPageLimit(4);
        }

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The title array follows the same function check as the fragment list. For
                // example, position 1 gives "多种形式" with the function and "政府部门" without it, and
                // both name the nap fragment.
                return MyApplication.user.getFuncList().contains("RES_APP_DISPATCH_SQUARDON") ? TITLES[position] : TITLE[position];
            }


        };

        vpUnit.setAdapter(adapter);
        mTabLayout.setupWithViewPager(vpUnit);
    }

    /**
     * Cancels the current pick but keeps the screen open: it hides the panel, clears all map
     * overlays and the GIS icon, returns to the first tab and posts ClearEvent for subscribers to
     * reset.
     */
    private void showCancleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_icon);
        builder.setTitle("温馨提示");
        builder.setMessage("确定退出本次力量调派");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Hidden from every shown state, collapsed included, so panning no longer moves the
                // fire point.
                if (mLayout != null && mLayout.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                }
                aMap.clear();
                ivGis.setVisibility(View.GONE);
                if (mFragments.size() > 0) {
                    mVpUnit.setCurrentItem(0);
                }
                EventBus.getDefault().post(new ClearEvent(true));
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        builder.show();
    }

    /**
     * Same confirmation as the back key. On confirm it hides an expanded or anchored panel and
     * closes the activity.
     */
    private void showBackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_icon);
        builder.setTitle("温馨提示");
        builder.setMessage("确定退出本次力量调派");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                }
                finish();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        builder.show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.ic_icon);
            builder.setTitle("友情提示");
            builder.setMessage("确定退出本次力量调派");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                    }
                    finish();
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });

            builder.show();
        }

        return true;

    }

    /**
     * Keyword POI search limited to the given city code, with no distance bound, taking up to 100
     * items from page 1; results go to the shared listener and the address popup.
     */
    protected void doSearchQueryWithKeyWord(String keyWord, String cityCode) {// 开始进行poi搜索
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", cityCode);
        query.setPageSize(100);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查询页码
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(onPoiSearchListener);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Adds one labelled squad marker per entry, parsing latitude and longitude from the bean's
     * values with Double.valueOf. A null or empty list adds nothing.
     */
    private void initManyFireDots(List<DispatchEntity.DataBean.FiresBean> fires) {
        if (fires != null && fires.size() > 0) {
            for (DispatchEntity.DataBean.FiresBean nap : fires) {
                aMap.addMarker(new MarkerOptions().position(new LatLng(Double.valueOf(nap.getLatitude()), Double.valueOf(nap.getLongitude())))
                        .icon(BitmapDescriptorFactory.fromView(getMyView(nap.getFireName(), R.drawable.icon_dispatch_squard))));
            }
        }

    }

    /**
     * Inflates a fresh marker layout with the given icon and text; the map turns this view into
     * the marker bitmap.
     */
    protected View getMyView(String pm_val, int drawable) {
        View view = getLayoutInflater().inflate(R.layout.mymarker, null);
        ImageView iv_marker = (ImageView) view.findViewById(R.id.imageView1);
        iv_marker.setImageResource(drawable);
        TextView tv_val = (TextView) view.findViewById(R.id.marker_tv_val);
        //显示数值
        tv_val.setText(pm_val);
        return view;
    }

    /**
     * Same as initManyFireDots but for stations, labelled with the nap name and drawn with the
     * station icon.
     */
    private void initManyNapDots(List<DispatchNapEntity.DataBean.NapsBean> naps) {
        if (naps != null && naps.size() > 0) {
            for (DispatchNapEntity.DataBean.NapsBean nap : naps) {
                aMap.addMarker(new MarkerOptions().position(new LatLng(Double.valueOf(nap.getLatitude()), Double.valueOf(nap.getLongitude())))
                        .icon(BitmapDescriptorFactory.fromView(getMyView(nap.getNapName(), R.drawable.icon_dispatch_station))));
            }
        }

    }

    /**
     * The back button hides the keyboard first, then asks before leaving.
     */
    @OnClick(R.id.btn_back)
    public void back() {
        CommonUtils.hideSoftKeyboard(this);
        showBackDialog();
    }

    @OnClick({R.id.iv_dispatch_enlarge, R.id.iv_dispatch_narrow, R.id.iv_dispatch_relocation})
    public void onClickable(View view) {
        switch (view.getId()) {
            case R.id.iv_dispatch_enlarge:
                // The zoom is cut down to an int, so any zoom from 19.0 upward counts as the
                // maximum; 18.9 still allows zooming in.
                if ((int) aMap.getCameraPosition().zoom == 19) {
                    Toast.makeText(DispatchActivity.this, "已缩放到最大", Toast.LENGTH_SHORT).show();
                } else {
                    aMap.animateCamera(CameraUpdateFactory.zoomIn());
                }

                break;
            case R.id.iv_dispatch_narrow:
                // Likewise any zoom from 8.0 to just under 9 counts as the minimum, so at 8.5 the
                // narrow button only shows the toast.
                if ((int) aMap.getCameraPosition().zoom == 8) {
                    Toast.makeText(DispatchActivity.this, "已缩放到最小", Toast.LENGTH_SHORT).show();
                } else {
                    aMap.animateCamera(CameraUpdateFactory.zoomOut());
                }
                break;
            case R.id.iv_dispatch_relocation:
                aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
                Location location = aMap.getMyLocation();
                // Before the map's first fix there is no location, and only the zoom is reset.
                if (location != null)
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                break;

        }

    }


    /**
     * Ids picked in the last dispatch attempt, one list per kind; all are cleared at the start of
     * each onClick.
     */
    private List<String> selectNaps = new ArrayList<>();
    private List<String> selectSquards = new ArrayList<>();
    private List<String> selectGov = new ArrayList<>();
    private List<String> selectExpert = new ArrayList<>();
    private List<String> selectMember = new ArrayList<>();
    private List<String> selectAll = new ArrayList<>();
    /**
     * Joined id strings set by onClick and read later by getGroupInfo, so they must be filled
     * before the dispatch callback fires.
     */
    private String mFireIds;
    private String mNapIds;
    private String mGovIds;
    private String mExpIds;
    private String mMemberIds;

    /**
     * Handles the dispatch button. It collects the ids of checked rows from each tab, joins them
     * and sends the dispatch with the current point, title and address; on success it chains into
     * getGroupInfo.
     */
    @Override
    public void onClick(View v) {
        selectNaps.clear();
        selectSquards.clear();
        selectGov.clear();
        selectMember.clear();
        selectExpert.clear();
        selectAll.clear();
        // The squadron fragment exists only for users with this function, so it is read only
        // behind the same check used in initPager.
        if (MyApplication.user.getFuncList().contains("RES_APP_DISPATCH_SQUARDON")) {
            Map<Integer, Boolean> xfMap = mXfFragmet.getMap();
            List<DispatchEntity.DataBean.FiresBean> squardList = mXfFragmet.getSquardList();
            // Each selection map is expected to have a key for every index from 0 to size-1, lined
            // up with its list. For example, a nap map {0:true, 1:false, 2:true} picks the ids of
            // napList entries 0 and 2.
            for (int i = 0; i < xfMap.size(); i++) {
                if (xfMap.get(i)) {
                    selectSquards.add(squardList.get(i).getFireId());
                    Logger.e(squardList.get(i).getFireName());
                }
            }
        }
        Map<Integer, Boolean> napMap = mNapFragment.getMap();
        List<DispatchNapEntity.DataBean.NapsBean> napList = mNapFragment.getNapList();
        Map<Integer, Boolean> govMap = mGovFragment.getMap();
        List<GovContactEntity.DataBean.UsersBean> govList = mGovFragment.getGovList();
        Map<Integer, Boolean> expMap = mExpertFragment.getMap();
        List<ExpertContactsEntity.DataBean.UsersBean> expList = mExpertFragment.getExpList();
        Map<Integer, Boolean> memberMap = mMemberFragment.getMap();
        List<DispatchMember.DataBean> allList = mMemberFragment.getAllList();

        for (int i = 0; i < napMap.size(); i++) {
            if (napMap.get(i)) {
                selectNaps.add(napList.get(i).getNapId());
                Logger.e(napList.get(i).getNapName());
            }
        }
        for (int i = 0; i < govMap.size(); i++) {
            if (govMap.get(i)) {
                selectGov.add(govList.get(i).getId());
                Logger.e(govList.get(i).getUsername());
            }
        }
        for (int i = 0; i < expMap.size(); i++) {
            if (expMap.get(i)) {
                selectExpert.add(expList.get(i).getId());
                Logger.e(expList.get(i).getUsername());
            }
        }
        for (int i = 0; i < memberMap.size(); i++) {
            if (memberMap.get(i)) {
                selectMember.add(allList.get(i).getId());
                Logger.e(allList.get(i).getUsername());
            }
        }
        // Only squads, naps and members go into the dispatch id list; government and expert ids
        // are sent only in the group request.
        selectAll.addAll(selectSquards);
        selectAll.addAll(selectNaps);
        selectAll.addAll(selectMember);
        String ids = CommonUtils.stringListToString(selectAll);
        mFireIds = CommonUtils.stringListToString(selectSquards);
        mNapIds = CommonUtils.stringListToString(selectNaps);
        mGovIds = CommonUtils.stringListToString(selectGov);
        mExpIds = CommonUtils.stringListToString(selectExpert);
        mMemberIds = CommonUtils.stringListToString(selectMember);

        // A dispatch goes out only when the joined ids are non-empty, so picking only government
        // or expert contacts gets the prompt instead.
        if (TextUtils.isEmpty(ids)) {
            Toast.makeText(this, "请选择调派单位或人员", Toast.LENGTH_SHORT).show();
        } else {
            Logger.e(mNapIds +"\n"+ mFireIds + "\n" + lat + "\n" + lng + "\n" + mTitle + "\n" + mAddress);
            Logger.e(ids);
            HttpRequestManager requestManager = new HttpRequestManager();
            requestManager.startDispatch(this, lat + "", lng + "", mTitle, mAddress, ids, new HttpRequestResultManager() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int value) {

                }

                @Override
                public void onDone(int code, Exception e) {
                    // Code 1 is success, and the parsed DispatchEvent arrives inside the exception
                    // object's payload; other codes show that object's detail message.
                    if (code == 1) {
                        DispatchEvent dispatchEvent = (DispatchEvent) ((SFChatException) e).getObj();
                        getGroupInfo(dispatchEvent);
                    } else {
                        Toast.makeText(DispatchActivity.this, ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }

    /**
     * Requests the linked group for the new event, passing the user id, every joined id string and
     * the event id. When a group id comes back, it opens LinkageActivity on that group with the
     * team session customization and closes this screen.
     */
    private void getGroupInfo(DispatchEvent dispatchEvent) {
        if (dispatchEvent != null && dispatchEvent.getData() != null) {
            HttpRequestManager requestManager = new HttpRequestManager();
            requestManager.getLinkGroup(this, MyApplication.user.getUserId(), mNapIds, mFireIds, mGovIds, mExpIds, mMemberIds, dispatchEvent.getData().getEventId(), new HttpRequestResultManager() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int value) {

                }

                @Override
                public void onDone(int code, Exception e) {
                    if (code == 1) {
                        GroupInfo info = (GroupInfo) ((SFChatException) e).getObj();
                        // Without a group id, a toast reports the failure and the screen stays
                        // open; codes other than 1 end without any message.
                        if (info != null && info.getData().getGroupId() != null) {
                            // The default session customization is set up before the team
                            // customization is fetched and passed to LinkageActivity.
                            NimUIKit.initDefaultSessionCustomization();
                            SessionCustomization customization = SessionHelper.getTeamCustomization();
                            LinkageActivity.startDispatch(DispatchActivity.this, info.getData().getGroupId(), customization, null, null);
                            if (mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                            }
                            finish();
                        } else {
                            Toast.makeText(DispatchActivity.this, "创建调度群失败，群组id为空", Toast.LENGTH_SHORT).show();
                        }

                    }

                }
            });

        }
    }

    /**
     * Draws an unfilled red ring of the given radius in meters around the point and stores it in
     * mCircle, replacing the reference to any earlier ring.
     */
    public void addRangeCircle(LatLng latLng, double Distance) {
        mCircle = aMap.addCircle(new CircleOptions()
                .center(latLng)
                .radius(Distance)
                .fillColor(Color.TRANSPARENT)
                .strokeColor(Color.RED)
                .strokeWidth(8));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view needs each lifecycle call forwarded to keep its rendering and resources in
        // step with the activity.
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The presenter is created in onCreate, so the null check only matters if creation failed
        // before it.
        if (gps_presenter != null) {
            gps_presenter.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }


    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void gpsSwitchState(boolean gpsOpen) {
        if (gpsOpen) {
            Toast.makeText(this, " 手机位置服务已打开", Toast.LENGTH_SHORT).show();
            LocationManagerUtils.getInstance(this).startLocaiton();
        } else {
            Toast.makeText(this, " 手机位置服务已关闭", Toast.LENGTH_SHORT).show();
            checkLocationPermission();
        }

    }

    /**
     * If the location service is off, only the service dialog is shown. Otherwise, if either of
     * the two checkOp results equals 1, the ignored-permission dialog is shown instead.
     */
    public void checkLocationPermission() {
        //先检查定位功能是否打开
        if (!NetWorkAndGPSUtils.isLocServiceEnable(this)) {
            NetWorkAndGPSUtils.showLocServiceDialog(this);
        } else {
            int checkResult = NetWorkAndGPSUtils.checkOp(this, 2);
            int checkResult2 = NetWorkAndGPSUtils.checkOp(this, 1);
            if (1 == checkResult || 1 == checkResult2) {
                NetWorkAndGPSUtils.showLocIgnoredDialog(this);
            }
        }

    }

    /**
     * All three permissions must already be granted for init to run now; otherwise all three are
     * requested at once and init waits for onRequestPermissionsResult.
     */
    public void showContacts() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager
                .PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission
                .ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission
                .READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            init();
        } else {
            Toast.makeText(getApplicationContext(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, BAIDU_READ_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                // Only the first result, coarse location, decides whether init runs; the fine
                // location and phone state results are not checked.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    init();
                } else {
                    showGPSPermissionCheckDialog();
                    Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Explains why location is needed and offers the app's settings page; neither button retries
     * init, so the map stays unset until the permission flow runs again.
     */
    private void showGPSPermissionCheckDialog() {
        final CustomerDialog customerDialog = new CustomerDialog(this);
        customerDialog.setmTitle("消防调派云平台");
        customerDialog.setmMessage("系统检测到您没有同意GPS权限，以致我们无法准确获取到您当前位置，请同意我们使用您的定位");
        customerDialog.setOnPositiveBtnListener("同意", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.getAppDetailSettingIntent(DispatchActivity.this);
                customerDialog.dismiss();
            }
        });
        customerDialog.setOnNegtiveBtnListener("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(DispatchActivity.this, "请开启定位权限", Toast.LENGTH_SHORT).show();
                customerDialog.dismiss();
            }
        });
        customerDialog.show();
    }
}
