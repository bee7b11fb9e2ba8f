/*
 * Shows water sources on a map around a centre point and lets the user set the search radius,
 * search for a place, and manage each source. Four things change the shared centre and radius: the
 * location callback, the camera settling after a pan, a picked place, and a picked range. Each of
 * them then calls getWaterList with waterCallback. waterCallback redraws the filtered markers and
 * the range circle. Tapping a marker opens a bottom popup that can toggle availability, navigate,
 * edit, delete or preview images, and a separate request fills the statistics panel once at
 * startup.
 */
package com.ralmevan.www.xfddy.activity.watermanager;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.adapter.MyInfoAdapter;
import com.ralmevan.www.xfddy.adapter.StationAddressSelectorListAdapter;
import com.ralmevan.www.xfddy.callback.OnLocationScuessListener;
import com.ralmevan.www.xfddy.entity.WaterCount;
import com.ralmevan.www.xfddy.entity.WaterInfo;
import com.ralmevan.www.xfddy.entity.WaterList;
import com.ralmevan.www.xfddy.event.RefreshEvent;
import com.ralmevan.www.xfddy.html.AddWater;
import com.ralmevan.www.xfddy.html.EditWater;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;
import com.ralmevan.www.xfddy.utils.NetWorkAndGPSUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 水源管理页面
 */
public class WaterManagerActivity extends BaseActivity implements AMap.OnMapClickListener,
        SearchView.OnQueryTextListener, AdapterView.OnItemClickListener {

    /**
     * These fields are bound by ButterKnife.bind in initView and are null before that call, so
     * initConfig has to run after the binding.
     */
    @BindView(R.id.watermap)
    MapView watermap;
    @BindView(R.id.ll_water_search)
    LinearLayout mllSearch;
    @BindView(R.id.btn_addwater)
    ImageView mBtnAddwater;
    @BindView(R.id.et_search)
    SearchView mSearchView;
    @BindView(R.id.btn_distance)
    Button mBtnDistance;
    public static final int CHECKPERMISSION_GPS = 1;
    /**
     * Fetched once in initConfig. Most callbacks below use it without a null check, so they assume
     * initConfig has already run.
     */
    private AMap aMap;
    /**
     * lat and lng form the centre for every water-list request and for the range circle. They are
     * written by the location callback, by a camera settle and by a picked place.
     */
    private double lat;
    private double lng;
    /**
     * A new popup replaces this field on each marker tap. The dismiss calls inside its click
     * handlers go through the field, so they act on the most recently opened popup.
     */
    private PopupWindow mPopupWindow;
    /**
     * Holds the only range circle, so each successful load can remove the old circle before
     * drawing a new one.
     */
    private Circle mCircle;
    /**
     * On success it copies the located fix into lat and lng, centres the map at zoom 16 and loads
     * sources within the current distance. On failure it only shows the message it was given.
     */
    private OnLocationScuessListener listener = new OnLocationScuessListener() {
        @Override
        public void onLocationScuess(boolean statue, String message) {
            if (statue) {
                lat = LocationManagerUtils.locationInfo.getLat();
                lng = LocationManagerUtils.locationInfo.getLng();
                if (aMap != null) {
                    // Zoom 16 is the same value getZoomB starts with, so when the camera settles
                    // here the zoom is unchanged.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(LocationManagerUtils.locationInfo.getLat(), LocationManagerUtils.locationInfo.getLng())));
                }
                new HttpRequestManager().getWaterList(WaterManagerActivity.this, MyApplication.user.getUserId(), distance,
                        lat, lng, waterCallback);
            } else {
                Toast.makeText(WaterManagerActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Holds the zoom seen at the last camera settle. Comparing against it tells a pan (same zoom)
     * apart from a zoom change.
     */
    private float getZoomB = 16f;
    private AMap.OnCameraChangeListener cameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

        }

        // The settled target always becomes the new centre, but a reload happens only when the
        // zoom equals getZoomB, and the comparison is an exact float match. For example, at 16 a
        // pinch to 17 only stores 17 and does not reload. A later pan that settles at 17 reloads
        // around the new target.
        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            LatLng target = cameraPosition.target;
            lat = target.latitude;
            lng = target.longitude;
            if (getZoomB == cameraPosition.zoom) {
                new HttpRequestManager().getWaterList(WaterManagerActivity.this, MyApplication.user.getUserId(), distance,
                        target.latitude, target.longitude, waterCallback);
            } else {
                getZoomB = cameraPosition.zoom;
            }
        }
    };
    /**
     * On status 1 the parsed WaterList arrives inside ex, cast to SFChatException, through getObj.
     * Any other status shows a toast and leaves the map as it was.
     */
    private HttpRequestResultManager waterCallback = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onDone(int statusCode, Exception ex) {
            if (statusCode == 1) {
                // Clearing removes every overlay, including the old markers and circle, before the
                // new set is drawn.
                aMap.clear();
                SFChatException exception = (SFChatException) ex;
                WaterList waterList = (WaterList) exception.getObj();
                initManyDots(waterList);
                if (mCircle != null) {
                    mCircle.remove();
                }
                // The circle radius is the current distance in metres, 3000 by default, centred on
                // the lat and lng fields.
                addRangeCircle(new LatLng(lat, lng), distance);
            } else {
                Toast.makeText(WaterManagerActivity.this, "未查询到当前范围内水源", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Reused buffer for the last fetched detail images. It is emptied on each successful fetch
     * before the new images are added.
     */
    private List<WaterInfo.ImagesBean> waterImages = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Runs after the image on the popup is tapped. On status 1 it replaces waterImages with the
     * detail record's images and opens the preview; otherwise it shows a toast.
     */
    private HttpRequestResultManager waterImgCallBack = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onDone(int statusCode, Exception ex) {
            if (statusCode == 1) {
                waterImages.clear();
                SFChatException exception = (SFChatException) ex;
                WaterInfo waterInfo = (WaterInfo) exception.getObj();
                waterImages.addAll(waterInfo.getImages());
                priviewWaterImg(waterImages);

            } else {
                Toast.makeText(WaterManagerActivity.this,
                        (CharSequence) "获取当水源图片失败", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    };
    /**
     * Both popups and the address list and adapter are rebuilt each time their chooser opens, so
     * these fields always refer to the latest instance.
     */
    private PopupWindow distancePop;
    private ListView lvAddress;
    private PopupWindow addressPop;
    private StationAddressSelectorListAdapter mAdapter;
    /**
     * Passed to the route page. Every event method is empty and both custom-view getters return
     * null.
     */
    private INaviInfoCallback callBack = new INaviInfoCallback() {

        @Override
        public void onInitNaviFailure() {

        }

        @Override
        public void onGetNavigationText(String s) {

        }

        @Override
        public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

        }

        @Override
        public void onArriveDestination(boolean b) {

        }

        @Override
        public void onStartNavi(int i) {

        }

        @Override
        public void onCalculateRouteSuccess(int[] ints) {

        }

        @Override
        public void onCalculateRouteFailure(int i) {

        }

        @Override
        public void onStopSpeaking() {

        }

        @Override
        public void onReCalculateRoute(int i) {

        }

        @Override
        public void onExitPage(int i) {

        }

        @Override
        public void onStrategyChanged(int i) {

        }

        @Override
        public View getCustomNaviBottomView() {
            return null;
        }

        @Override
        public View getCustomNaviView() {
            return null;
        }

        @Override
        public void onArrivedWayPoint(int i) {

        }
    };
    /**
     * WATER_RANGE and miles are parallel arrays, so index i of the range list pairs label i with
     * metres i. For example, index 2 gives the label "3000米" and 3000 m. Their lengths must stay
     * equal.
     */
    private static String[] WATER_RANGE = {"500米", "1000米", "3000米", "5000米"};
    private static int[] miles = {500, 1000, 3000, 5000};
    /**
     * Starts at 3000, which is the third entry of miles, and is overwritten by the range chooser
     * or by the label mapping in showAddressList.
     */
    private int distance = 3000;
    /**
     * This list is shared with the address adapter by reference. It is cleared on every submit and
     * on every successful search before new results are added.
     */
    private List<PoiItem> stationpoiItems = new ArrayList<>();
    /**
     * Only result code 1000 is acted on; any other code, or a null result or query, does nothing.
     * Non-empty results open the address popup scrolled to the first entry, and an empty result
     * shows a toast.
     */
    PoiSearch.OnPoiSearchListener onPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int rCode) {
            if (rCode == 1000) {
                if (poiResult != null && poiResult.getQuery() != null) {
                    List<PoiItem> poiItems = poiResult.getPois();
                    stationpoiItems.clear();
                    if (poiItems != null && poiItems.size() > 0) {
                        stationpoiItems.addAll(poiItems);
                        //相关地点
                        showAddressList();
                        lvAddress.setSelection(0);
                    } else {
                        Toast.makeText(WaterManagerActivity.this, "未搜索的相关地点", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_water_manager;
    }

    /**
     * The GPS check runs first and may start location. Binding then has to come before initConfig,
     * because initConfig uses watermap and mSearchView. The EventBus registration here is undone
     * in onDestroy.
     */
    @Override
    protected void initView(TextView mTvTitle, ImageView mIvMore, View contentView) {
        checkGpsPermission();
        mTvTitle.setText("水源管理");
        mIvMore.setVisibility(View.INVISIBLE);
        ButterKnife.bind(this, contentView);
        initConfig();
        //订阅消息
        EventBus.getDefault().register(this);
    }

    /**
     * The MapView receives its lifecycle calls from this activity: onCreate here, then onResume,
     * onPause, onSaveInstanceState and onDestroy below. watermap must already be bound when this
     * line runs.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        watermap.onCreate(savedInstanceState);
    }

    /**
     * 开启gps权限弹窗
     */
    private void checkGpsPermission() {
        // With GPS on, it starts location and registers listener. Otherwise it shows a dialog that
        // cannot be cancelled, whose only button opens the app settings page through CommonUtils;
        // on that path no location listener is registered here.
        if (NetWorkAndGPSUtils.isGpsEnabled(this)) {
            LocationManagerUtils.getInstance(this).startLocaiton();
            LocationManagerUtils.getInstance(this).setLocationScuessListener(listener);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("友情提示");
            builder.setMessage("系统检测到您没有同意定位相关权限，以致我们应用无法正常工作，请打开定位权限");
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    CommonUtils.getAppDetailSettingIntent(WaterManagerActivity.this);
                }
            });
            builder.show();
        }
    }

    /**
     * 初始化地图，点击事件监听
     */

    private void initConfig() {
        // The map is fetched only if not yet set. Listeners, map type and zoom limits are then
        // applied, and the statistics request is sent once per call.
        if (aMap == null) {
            aMap = watermap.getMap();
        }
        aMap.setOnMapClickListener(this);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // Zoom is limited to 8 through 20. The zoom buttons in onClickable compare the
        // whole-number zoom with 19 and 8.
        aMap.setMaxZoomLevel(20);
        aMap.setMinZoomLevel(8);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        CommonUtils.showLocationPoint(aMap);
        aMap.setOnCameraChangeListener(cameraChangeListener);
        mSearchView.setOnQueryTextListener(this);
        CommonUtils.delLine(mSearchView);
        // The statistics do not depend on the current centre or radius; they are keyed only by the
        // user id.
        getWaterCountInfo();
    }

    /**
     * 地图上标点
     */

    private void initManyDots(WaterList waterList) {
        // Marker rules for unusable sources (state "0"): type "2" is drawn only for user type
        // "xf", and any other type gets the unusable icon. Usable sources of types "1", "31" and
        // "32" get icon_xfsx. Type "2" gets icon_xfsx only for "xf", type "4" gets icon_trsy, and
        // other types are not drawn. For example, a usable type "2" for a user who is not "xf" is
        // skipped.
        aMap.clear();
        // One options object is reused for every marker. addMarker overwrites its anchor,
        // position, icon and snippet before each add, while zIndex 900 is set once for all.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.zIndex(900);
        if (waterList != null) {
            List<WaterList.ListBean> allInfo = waterList.getList();
            // A null list returns before the info window adapter and marker click listener are
            // set.
            if (allInfo == null) {
                return;
            }
            for (WaterList.ListBean waterInfo : allInfo) {
                if ("0".equals(waterInfo.getUsableState())) {
                    if ("xf".equals(MyApplication.user.getUserType()) && "2".equals(waterInfo.getType())){
                        addMarker(aMap, markerOptions, waterInfo, R.drawable.icon_water_unusable);
                    }else if (!"2".equals(waterInfo.getType())){
                        addMarker(aMap, markerOptions, waterInfo, R.drawable.icon_water_unusable);
                    }
                } else {
                    if ("1".equals(waterInfo.getType())) {
                        addMarker(aMap, markerOptions, waterInfo, R.drawable.icon_xfsx);
                    }else if ("xf".equals(MyApplication.user.getUserType()) && "2".equals(waterInfo.getType())){
                        addMarker(aMap, markerOptions, waterInfo, R.drawable.icon_xfsx);
                    }
                    else if ("31".equals(waterInfo.getType())) {
                        addMarker(aMap, markerOptions, waterInfo, R.drawable.icon_xfsx);
                    } else if ("32".equals(waterInfo.getType())) {
                        addMarker(aMap, markerOptions, waterInfo, R.drawable.icon_xfsx);
                    } else if ("4".equals(waterInfo.getType())) {
                        addMarker(aMap, markerOptions, waterInfo, R.drawable.icon_trsy);
                    }
                }
            }
        }
        //给定义的maker设置适配器
        MyInfoAdapter adapter=new MyInfoAdapter(this);
        // The adapter is set after the loop, together with a click listener that returns true to
        // mark each marker tap as handled.
        aMap.setInfoWindowAdapter(adapter);
        //实现监听
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                showWaterInfoWindow(marker);
                return true;
            }
        });
    }

    /**
     * 添加水源标记
     */
    public void addMarker(AMap aMap, MarkerOptions options, WaterList.ListBean waterInfo, int drawableID) {
        // Coordinates are strings parsed with Double.valueOf, so a null or non-numeric value
        // throws and stops the drawing loop. The anchor puts the icon's horizontal centre, 30%
        // down from its top, on the point. The list entry is attached with setObject so a tap can
        // read it back, and the id goes into the snippet.
        aMap.addMarker(options
                .anchor((float) 0.5, (float) 0.3)
                .position(new LatLng(Double.valueOf(waterInfo.getLat()), Double.valueOf(waterInfo.getLng())))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), drawableID)))
                .snippet(waterInfo.getId()))
                .setObject(waterInfo);
    }

    /**
     * 地图上点击水源的显示
     */

    private void showWaterInfoWindow(Marker marker) {
        // The cast relies on the marker having been created by addMarker, which attached a
        // WaterList.ListBean as its object.
        final WaterList.ListBean appInfo = (WaterList.ListBean) marker.getObject();
        mPopupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.window_waterinfo, null);
        TextView tv_bianhao = (TextView) view.findViewById(R.id.tv_bianhao);
        TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
        TextView tv_form = (TextView) view.findViewById(R.id.tv_form);
        TextView tv_statue = (TextView) view.findViewById(R.id.tv_statue);
        TextView tvSetting = (TextView) view.findViewById(R.id.tv_setting);
        ImageView ivEdit = (ImageView) view.findViewById(R.id.iv_water_edit);
        ImageView ivDel = (ImageView) view.findViewById(R.id.iv_water_del);
        ImageView ivWater = (ImageView) view.findViewById(R.id.iv_waterimg);
        ImageView ivDaohang = (ImageView) view.findViewById(R.id.water_daohang);
        ImageView ivSetting = (ImageView) view.findViewById(R.id.iv_water_setting);
        // An empty code, type name or form shows only the label, with nothing after it.
        tv_bianhao.setText(TextUtils.isEmpty(appInfo.getCode()) ? "水源编号：" : "水源编号：" + appInfo.getCode());
        tv_type.setText(TextUtils.isEmpty(appInfo.getTypeName()) ? "类型：" : "类型：" + appInfo.getTypeName());
        tv_form.setText(TextUtils.isEmpty(appInfo.getSettingForm()) ? "形式：" : "形式：" + appInfo.getSettingForm());
        // Only states "0" and "1" set the status views. Any other value leaves them as the layout
        // defines them.
        if ("0".equals(appInfo.getUsableState())) {
            tv_statue.setText("状态：不可用");
            tvSetting.setText("状态：不可用");
            ivSetting.setImageResource(R.drawable.water_unavailable);
        } else if ("1".equals(appInfo.getUsableState())) {
            tv_statue.setText("状态：可用");
            tvSetting.setText("状态：可用");
            ivSetting.setImageResource(R.drawable.water_available);
        }
        // The main image is loaded only if its URL is non-empty. Tapping the image still requests
        // the full detail record by id.
        if (!TextUtils.isEmpty(appInfo.getMainImage())){
            Glide.with(this).load(appInfo.getMainImage()).into(ivWater);
        }
        ivWater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new HttpRequestManager().getWaterInfo(WaterManagerActivity.this, appInfo.getId(), waterImgCallBack);
            }
        });
        mPopupWindow.setContentView(view);
        // -1 and -2 are the layout constants for match-parent and wrap-content, so the popup spans
        // the width and fits its content height.
        mPopupWindow.setWidth(-1);
        mPopupWindow.setHeight(-2);
        // The popup gets a background drawable and is made focusable and outside-touchable, so a
        // touch outside it can close it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        //设置动画效果
        mPopupWindow.setAnimationStyle(R.style.CustomPopWindowStyle);
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Sends only the id to the server. On success it flips the local state, updates the popup
        // views and changes the marker icon. When a source becomes usable, the icon follows the
        // type codes used in initManyDots, except that type "2" gets icon_xfsx whatever the user
        // type, and unmatched types keep their old icon. For example, "0" with type "4" becomes
        // "1" with icon_trsy.
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(appInfo.getId())) {
                    new HttpRequestManager().editWaterStatue(appInfo.getId(), new HttpRequestResultManager() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onDone(int statusCode, Exception ex) {
                            if (statusCode == 1) {
                                if ("0".equals(appInfo.getUsableState())) {
                                    appInfo.setUsableState("1");
                                    tv_statue.setText("状态：可用");
                                    tvSetting.setText("状态：可用");
                                    ivSetting.setImageResource(R.drawable.water_available);
                                    if ("1".equals(appInfo.getType())) {
                                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_xfsx)));
                                    }else if ("2".equals(appInfo.getType())) {
                                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_xfsx)));
                                    } else if ("31".equals(appInfo.getType())) {
                                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_xfsx)));
                                    } else if ("32".equals(appInfo.getType())) {
                                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_xfsx)));
                                    } else if ("4".equals(appInfo.getType())) {
                                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_trsy)));
                                    }
                                } else {
                                    appInfo.setUsableState("0");
                                    tv_statue.setText("状态：不可用");
                                    tvSetting.setText("状态：不可用");
                                    ivSetting.setImageResource(R.drawable.water_unavailable);
                                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_water_unusable)));
                                }
                                // The same mutated entry is written back, so the next tap on this
                                // marker reads the toggled state.
                                marker.setObject(appInfo);
                            } else {
                                Toast.makeText(WaterManagerActivity.this, "修改水源状态失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
        ivDaohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The route starts at the last located fix and ends at the source's parsed
                // coordinates, in driving mode. The popup is closed once the route page opens.
                String latitude = appInfo.getLat();
                String longitude = appInfo.getLng();
                Poi start = new Poi(null, new LatLng(LocationManagerUtils.locationInfo.getLat(), LocationManagerUtils.locationInfo.getLng()), "");
                Poi end = new Poi("", new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), "");
                AmapNaviPage.getInstance().showRouteActivity(WaterManagerActivity.this, new AmapNaviParams(start, null, end, AmapNaviType.DRIVER), callBack);
                mPopupWindow.dismiss();
            }
        });
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The source id is passed under the key "waterId". This screen does not reload
                // here itself.
                Intent intent = new Intent(WaterManagerActivity.this, EditWater.class);
                intent.putExtra("waterId", appInfo.getId());
                startActivity(intent);
                mPopupWindow.dismiss();
            }
        });
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion asks for confirmation first. On success only this marker is removed and
                // the popup is closed; there is no list reload, and the statistics panel keeps its
                // earlier counts.
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(WaterManagerActivity.this);
                builder.setTitle("提示");
                builder.setMessage("确定删除该水源");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        new HttpRequestManager().delWater(WaterManagerActivity.this, appInfo.getId(), new HttpRequestResultManager() {
                            @Override
                            public void onStart() {
                            }
                            @Override
                            public void onProgress(int progress) {

                            }

                            @Override
                            public void onDone(int statusCode, Exception ex) {
                                if (statusCode == 1) {
                                    mPopupWindow.dismiss();
                                    marker.remove();
                                } else {
                                    Toast.makeText(WaterManagerActivity.this, "删除水源失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * 地图上显示范围
     */
    public void addRangeCircle(LatLng latLng, double radius) {
        // The radius is in metres, with a transparent fill and a green stroke 8 wide. The result
        // is stored in mCircle so the next successful load can remove it.
        mCircle = aMap.addCircle(new CircleOptions()
                .center(latLng)
                .radius(radius)
                .fillColor(Color.TRANSPARENT)
                .strokeColor(Color.GREEN)
                .strokeWidth(8f));
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    /**
     * Every submit empties the previous results. A non-empty query is searched within the city
     * code of the last located fix, and an empty query only shows a toast. Returning false leaves
     * the default handling to SearchView.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        stationpoiItems.clear();
        if (!TextUtils.isEmpty(query)) {
            String cityCode = LocationManagerUtils.locationInfo.getCityCode();
            doSearchQueryWithKeyWord(query, cityCode);
        } else {
            Toast.makeText(this, "请输入你想搜索的内容", Toast.LENGTH_LONG).show();
        }
        return false;
    }


    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * This activity listens only to the range list; the address list has its own listener. Index i
     * chooses from the parallel arrays, so i = 0 sets the button to "500米" and distance to 500.
     * The list then reloads around the current centre.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The button label is also read back in showAddressList to work out distance, so it must
        // always hold one of the WATER_RANGE labels.
        mBtnDistance.setText(WATER_RANGE[i]);
        distance = miles[i];
        new HttpRequestManager().getWaterList(this, MyApplication.user.getUserId(), miles[i], lat, lng, waterCallback);
        distancePop.dismiss();
    }

    /**
     * This subscription becomes active when initView registers the activity and ends when
     * onDestroy unregisters it.
     */
    @Subscribe
    public void refreshMap(RefreshEvent messageEvent) {
        // Reloads happen only when the event carries true. The query is centred on lat and lng,
        // the last camera, search or located position, so the range circle is drawn around the
        // same point.
        if (messageEvent.getMessage()) {
            new HttpRequestManager().getWaterList(this, MyApplication.user.getUserId(), distance, lat, lng, waterCallback);
        }
    }

    /**
     * Each image's online URL is wrapped in a LocalMedia, and the preview opens at index 0.
     * selectList is cleared first so that earlier previews do not add to the list.
     */
    private void priviewWaterImg(List<WaterInfo.ImagesBean> waterImages) {
        selectList.clear();
        for (int i = 0; i < waterImages.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(waterImages.get(i).getOnlineUrl());
            selectList.add(localMedia);
        }
        PictureSelector.create(this).externalPicturePreview(0, selectList);
    }

    /**
     * Forwards destroy to the map, stops EventBus delivery to this activity and hides the soft
     * keyboard.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        watermap.onDestroy();
        EventBus.getDefault().unregister(this);
        CommonUtils.hideSoftKeyboard(this);
    }

    @OnClick({R.id.btn_addwater, R.id.iv_relocation, R.id.iv_enlarge, R.id.iv_narrow})
    public void onClickable(View view) {
        switch (view.getId()) {
            case R.id.btn_addwater:
                startActivity(new Intent(this, AddWater.class));
                break;
            case R.id.iv_relocation:
                // Relocating sets zoom 15 and then centres on the last fix. If the camera then
                // settles at a zoom other than getZoomB, that zoom is only recorded, so the list
                // reloads on the next pan.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(LocationManagerUtils.locationInfo.getLat(), LocationManagerUtils.locationInfo.getLng())));
                break;
            case R.id.iv_enlarge:
                // Only the whole-number part of the zoom is compared, so any zoom from 19.0 up to
                // but not including 20 counts as the largest and blocks zooming in.
                if (19 == (int) aMap.getCameraPosition().zoom) {
                    Toast.makeText(this, "已缩放到最大", Toast.LENGTH_SHORT).show();
                } else {
                    aMap.animateCamera(CameraUpdateFactory.zoomIn());
                }
                break;
            case R.id.iv_narrow:
                // In the same way, any zoom from 8.0 up to but not including 9 counts as the
                // smallest and blocks zooming out.
                if (8 == (int) aMap.getCameraPosition().zoom) {
                    Toast.makeText(this, "已缩放到最小", Toast.LENGTH_SHORT).show();
                } else {
                    aMap.animateCamera(CameraUpdateFactory.zoomOut());
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_distance})
    public void chooseDistancr() {
        // A new range popup is built on every tap, listing WATER_RANGE. Its item clicks go to
        // onItemClick on this activity, and it drops down under the range button.
        distancePop = new PopupWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.group_distance_item, null);
        ListView listview = (ListView) view.findViewById(R.id.lv_distance);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter(this, R.layout.simple_list_item, WATER_RANGE);
        listview.setAdapter(arrayAdapter);
        listview.setOnItemClickListener(this);
        distancePop.setContentView(view);
        // Opaque white background. The popup is focusable but not outside-touchable.
        distancePop.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        distancePop.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        distancePop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        distancePop.setFocusable(true);
        distancePop.setOutsideTouchable(false);
        distancePop.showAsDropDown(mBtnDistance);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the map and then removes focus from the search field.
        watermap.onResume();
        mSearchView.clearFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        watermap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own state in the same bundle.
        watermap.onSaveInstanceState(outState);
    }

    private void showAddressList() {
        // A new popup is built for each successful search, over the shared stationpoiItems list,
        // and it drops down under the search field.
        addressPop = new PopupWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.address_item, null);
        lvAddress = (ListView) view.findViewById(R.id.lv_water_address);
        mAdapter = new StationAddressSelectorListAdapter(this, stationpoiItems);
        lvAddress.setAdapter(mAdapter);
        addressPop.setContentView(view);
        addressPop.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        addressPop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        addressPop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        addressPop.setFocusable(true);
        addressPop.setOutsideTouchable(false);
        addressPop.showAsDropDown(mSearchView);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes the adapter's own list. The camera moves to the chosen
                // place, and its coordinates become the new centre.
                PoiItem poiItem = mAdapter.getList().get(i);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude())));
                lat = poiItem.getLatLonPoint().getLatitude();
                lng = poiItem.getLatLonPoint().getLongitude();
                // The button label is mapped back to metres with the same pairs as WATER_RANGE and
                // miles. For example, "1000米" gives 1000, and a label that matches none leaves
                // distance unchanged.
                if ("500米".equals(mBtnDistance.getText().toString())) {
                    distance = 500;
                } else if ("1000米".equals(mBtnDistance.getText().toString())) {
                    distance = 1000;
                } else if ("3000米".equals(mBtnDistance.getText().toString())) {
                    distance = 3000;
                } else if ("5000米".equals(mBtnDistance.getText().toString())) {
                    distance = 5000;
                }
                if (mSearchView != null) {
                    // Passing false puts the place title in the search field without submitting
                    // another search.
                    mSearchView.setQuery(poiItem.getTitle(), false);
                    mSearchView.clearFocus();
                }
                new HttpRequestManager().getWaterList(WaterManagerActivity.this, MyApplication.user.getUserId(),
                        distance, lat, lng, waterCallback);
                addressPop.dismiss();
            }
        });
    }

    protected void doSearchQueryWithKeyWord(String keyWord, String city) {
        // An empty category string and the city code limit the search. It asks for page 1 with up
        // to 100 items, so at most 100 places are offered. The search runs asynchronously and its
        // result arrives in onPoiSearchListener.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", city);
        query.setPageSize(100);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(onPoiSearchListener);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * 获取所有水源
     */
    private void getWaterCountInfo() {
        // This runs from initConfig. On status 1 the WaterCount arrives through getObj. On failure
        // the toast shows the detail message, which again relies on ex being an SFChatException.
        new HttpRequestManager().getAllWaterInfo(MyApplication.user.getUserId(), new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int statusCode, Exception ex) {
                if (statusCode == 1) {
                    SFChatException exception = (SFChatException) ex;
                    WaterCount waterCount = (WaterCount) exception.getObj();
                    showWaterCountInfo(waterCount);
                } else {
                    Toast.makeText(WaterManagerActivity.this, ((SFChatException) ex).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 显示水源统计信息
     */
    @SuppressLint("SetTextI18n")
    private void showWaterCountInfo(WaterCount waterCount) {
        // A null response or null data leaves the panel unchanged. The views are looked up again
        // on every call.
        if (waterCount == null || waterCount.getData() == null) return;
        WaterCount.DataBean data = waterCount.getData();
        TextView allcount = findViewById(R.id.tv_allcount);
        TextView tvUseable = findViewById(R.id.tv_useable);
        TextView tvUnuseable = findViewById(R.id.tv_unuseable);
        TextView tvCountOne = findViewById(R.id.tv_count_one);
        TextView tvCountTwo = findViewById(R.id.tv_count_two);
        TextView tvCountThree = findViewById(R.id.tv_count_three);
        TextView tvCountFour = findViewById(R.id.tv_count_four);
        allcount.setText("水源总数：" + data.getWaterTotal());
        tvUseable.setText("可用数：" + data.getEnable());
        tvUnuseable.setText("不可用数：" + data.getDisabled());
        // The count labels use type codes 2, 31, 1 and 4, the same codes initManyDots uses for
        // markers. Type 32 has no count here.
        tvCountTwo.setText("市政消火栓：" + data.getType2());
        tvCountThree.setText("单位室外消火栓：" + data.getType31());
        tvCountOne.setText("消防水鹤：" + data.getType1());
        tvCountFour.setText("天然水源：" + data.getType4());
    }
}
