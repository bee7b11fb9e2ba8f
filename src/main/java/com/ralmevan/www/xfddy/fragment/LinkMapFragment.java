/*
 * Shows an AMap map around an incident point taken from the fragment arguments "lat", "lng" and
 * "linkgroup", with checkboxes that switch layers on and off: traffic, water sources, fire
 * stations, key units, cars, dispatch members and handset radios. Water, station and key-unit
 * requests use a radius chosen from a popup (1000, 1500 or 2000 m) around that point, and each
 * reply is drawn as markers that carry their data bean through setObject. Member and handset-radio
 * positions are polled on background threads every 5 s and 10 s, and the results are posted to
 * Handlers that redraw those layers. Tapping a marker picks an info window or popup by the type of
 * the attached bean; car popups offer four video channels that fetch a URL and open PlayCarVideo.
 * onStart sets up the map and listeners, onPause clears the polling flags, and onResume restarts
 * polling for layers that are still checked.
 */
package com.ralmevan.www.xfddy.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.adapter.InfoWinAdapter;
import com.ralmevan.www.xfddy.adapter.KeyUnitInfoAdapter;
import com.ralmevan.www.xfddy.adapter.StationInfoAdapter;
import com.ralmevan.www.xfddy.adapter.WaterInfoAdapter;
import com.ralmevan.www.xfddy.entity.CarInfo;
import com.ralmevan.www.xfddy.entity.HandserRadioMessage;
import com.ralmevan.www.xfddy.entity.KeyUnitMarker;
import com.ralmevan.www.xfddy.entity.LinkMemberLocationNew;
import com.ralmevan.www.xfddy.entity.MapNapEntity;
import com.ralmevan.www.xfddy.entity.Memo;
import com.ralmevan.www.xfddy.entity.WaterList;
import com.ralmevan.www.xfddy.html.PlayCarVideo;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * Implements map and marker click listeners for info windows, and View.OnClickListener for the
 * video-channel TextViews in the car popup.
 */
public class LinkMapFragment extends Fragment implements AMap.OnMapClickListener, AMap.OnMarkerClickListener,View.OnClickListener {
    /**
     * The MapView's lifecycle is forwarded by hand from onCreateView, onResume, onPause,
     * onSaveInstanceState and onDestroy.
     */
    private MapView mapView;
    /**
     * Fetched once in initMap and reused, so later onStart calls do not replace the map object.
     */
    private AMap aMap;

    private PopupWindow popupWindow;

    /**
     * The checkboxes are bound by ButterKnife in onCreateView, and their layer listeners are
     * attached in initListener during onStart.
     */
    @BindView(R.id.btn_traffic)
    CheckBox cb_Traffic;
    @BindView(R.id.btn_station_info)
    CheckBox cb_StationInfo;
    @BindView(R.id.btn_water_info)
    CheckBox cb_WaterInfo;
    @BindView(R.id.btn_keyunit_info)
    CheckBox cb_KeyUnitInfo;
    @BindView(R.id.btn_car_video)
    CheckBox cb_CarVideo;
    @BindView(R.id.btn_member_info)
    CheckBox cb_MemberInfo;
    @BindView(R.id.btn_handsetRadio_info)
    CheckBox cb_handsetRadioInfo;



    /**
     * Each of these single Marker fields keeps only the marker added last; the per-layer lists
     * below hold all of them.
     */
    private Marker keyUnitMarker;
    private Marker stationMarker;
    /**
     * Read from the "linkgroup" argument and sent with the car and member requests.
     */
    private String groupId;
    private PopupWindow distancePop;
    /**
     * The show*Mark methods match the button text against these exact labels. A new label needs a
     * matching branch there, or the previous radius is reused.
     */
    private static String[] distace = new String[]{"1000米","1500米","2000米"};
    /**
     * The radius in metres from the last label match. It stays 0 until any of the three labels has
     * matched.
     */
    private int distance;
    @BindView(R.id.btn_linkmap_distance)
    Button mBtnDistance;
    /**
     * The member loop runs only while it is the thread stored here. Storing a new thread makes an
     * older loop exit after its sleep. The field is volatile so the running loop sees the new
     * reference.
     */
    private volatile Thread mThread;
    /**
     * Plays the same identity role for the handset-radio loop as mThread does for members.
     */
    private volatile Thread handsetRadioThread;
    private Marker carMarker;
    /**
     * The handset-radio switch. The loop tests it, and so does handsetRadioHandler before drawing.
     * It is cleared by the checkbox, by onPause and by failed or empty replies.
     */
    private boolean flag = false;
    /**
     * One adapter instance is reused for member info windows instead of being built on each click.
     */
    private InfoWinAdapter infoWinAdapter = new InfoWinAdapter();
    private List<LinkMemberLocationNew.DataBean> linkMemberDataBeanList = new ArrayList<>();
    // handler处理消息
    private final Handler mHandler = new LocationHandler(this);

    Marker membermarker;
    /**
     * The incident marker. Because it is non-null after the first onStart, later starts do not add
     * a second one.
     */
    Marker fireMarker;


    Marker handsetRadioMarker;


    // 成员位置轮询开关
    private boolean locationFlag = true;
    // 定时获取成员位置的线程
    private Runnable locationRunnable = new TimerTask() {
        @Override
        public void run() {
            // Both conditions must hold. Example: the user unchecks and rechecks within 5 s while
            // the old thread sleeps. mThread then points to the new thread, so the old loop exits
            // on waking and only one thread keeps polling.
            while (locationFlag && Thread.currentThread() == mThread) {
                try {
                    // A request is fired every round without waiting for the previous reply;
                    // results arrive later through the callback.
                    getAllMemberLocation();
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * what 1 carries a reply to draw and what 2 drops draw messages still queued. Both are sent
     * from the radio request callback and from initHandserRadioDots.
     */
    final Handler handsetRadioHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Replies that arrive after the layer was switched off are ignored.
                    if (flag && msg.obj instanceof HandserRadioMessage) {
                        HandserRadioMessage location = (HandserRadioMessage) msg.obj;
                        initHandserRadioDots(location);
                    }
                    break;
                case 2:
                    // After a failure this drops any queued what-1 replies so stale radio markers
                    // are not drawn.
                    removeMessages(1);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Polls handset-radio positions every 10 s under the same flag and thread-identity rule as the
     * member loop.
     */
    private Runnable handsetRadioRunnable = new TimerTask() {
        @Override
        public void run() {
            // A new handsetRadioThread set by showHandsetRadioMarker ends this loop after its
            // current sleep.
            while (flag && Thread.currentThread() == handsetRadioThread) {
                try {
                    getAllHandsetRadioLocation();
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Taken from the arguments as strings. While either is null, the water, key-unit and station
     * requests are skipped, and so is the fire marker.
     */
    private String mLat;
    private String mLng;

    /**
     * In these callbacks result 1 means success, and the payload travels inside the Exception
     * argument, which is cast to SFChatException and read with getObj.
     */
    private HttpRequestResultManager waterCallback = new HttpRequestResultManager() {

        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int value) {

        }

        @Override
        public void onDone(int result, Exception e) {
            if (result == 1) {

                WaterList waterList = (WaterList) ((SFChatException) e).getObj();
                // The flag is read again because the box may have been unchecked while the request
                // was in flight.
                if (isWaterChecked) {
                    initManyDots(waterList);
                }
            } else {
                // Any result other than 1 shows this toast, whatever the cause.
                Toast.makeText(getActivity(), "未查询到当前范围内水源", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * This callback reads cb_StationInfo.isChecked() directly, since the station listener keeps no
     * flag field.
     */
    private HttpRequestResultManager stationCallBack = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int value) {

        }

        @Override
        public void onDone(int result, Exception e) {
            if (result == 1) {
                MapNapEntity dispatchEntity = (MapNapEntity) ((SFChatException) e).getObj();
                List<MapNapEntity.DataBean> data = dispatchEntity.getData();
                // A successful reply with a null or empty list is reported as no station in range.
                if (data != null && data.size() > 0) {
                    if (cb_StationInfo.isChecked()) {
                        initStationDots(data);
                    }
                } else {
                    Toast.makeText(getActivity(), "当前位置无满足条件消防站", Toast.LENGTH_SHORT).show();
                }
            } else {
                // On failure the server's detail message from the SFChatException is shown.
                Toast.makeText(getActivity(), ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private HttpRequestResultManager keyUnitCallback = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int value) {

        }

        @Override
        public void onDone(int result, Exception e) {
            if (result == 1) {
                // The payload is cast unchecked to a list of key-unit beans.
                List<KeyUnitMarker.DataBean> data = (List<KeyUnitMarker.DataBean>) ((SFChatException) e).getObj();
                if (isKeyUnitChecked) {
                    initKeyUnitDots(data);
                }
            } else {
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };
    private HttpRequestResultManager carCallback = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int value) {

        }

        @Override
        public void onDone(int result, Exception e) {
            if (result == 1) {
                // The payload is cast unchecked to a list of car beans; drawing happens only while
                // isCarChecked is true.
                List<CarInfo.DataBean> data = (List<CarInfo.DataBean>) ((SFChatException) e).getObj();
                if (isCarChecked) {
                    initCarDots(data);
                }
            } else {
                Toast.makeText(getActivity(), "未查询到当前范围内车辆信息", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * These lists let an unchecked layer destroy its markers. Each init*Dots method clears its
     * list before adding new markers.
     */
    private List<Marker> waterMarkerList = new ArrayList<>();
    private List<Marker> stationMarkerList = new ArrayList<>();
    private List<Marker> keyUnitMarkerList = new ArrayList<>();
    private List<Marker> carMarkerList = new ArrayList<>();
    private List<Marker> memberMarkerList = new ArrayList<>();
    private List<Marker> handsetRadioMarkerList = new ArrayList<>();

    /**
     * These mirror the checkbox states, are set by the listeners, and are read by the async
     * callbacks.
     */
    public boolean isWaterChecked = false;
    public boolean isKeyUnitChecked = false;
    public boolean isCarChecked = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_linkmap, container, false);
        mapView = (MapView) view.findViewById(R.id.linkmap_mapview);
        // MapView needs the saved state forwarded to onCreate before the map is used.
        mapView.onCreate(savedInstanceState);
        // Binding after inflation fills the @BindView checkboxes and the distance button, and
        // wires the @OnClick handlers.
        ButterKnife.bind(this, view);
        // Only users of type "xf" see the station checkbox; for everyone else the layer cannot be
        // switched on.
        if (("xf").equals(MyApplication.user.getUserType())){
            cb_StationInfo.setVisibility(View.VISIBLE);
        }else {
            cb_StationInfo.setVisibility(View.GONE);
        }
        return view;


    }


    @Override
    public void onStart() {
        super.onStart();
        // Guards against running map setup when the fragment is not attached to an activity.
        if (isAdded()) {
            // Runs on every start; the cached aMap and the fireMarker null check keep repeated
            // starts from duplicating state.
            initMap();
            // Listeners are set again on each start, each replacing the one set before.
            initListener();
        }

    }

    private void initMap() {
        // The fragment must be created with an arguments bundle; a missing bundle makes
        // getArguments() return null here.
        mLat = getArguments().getString("lat");
        mLng = getArguments().getString("lng");
        groupId = getArguments().getString("linkgroup");
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnMapClickListener(this);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // The zoom range 8 to 19 matches the limits checked by the zoom buttons in onClickable.
        aMap.setMaxZoomLevel(19);//为地图设置缩放级别
        aMap.setMinZoomLevel(8);
        aMap.setOnMarkerClickListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);//默认是显示缩放级别的按钮的
        CommonUtils.showLocationPoint(aMap);
        // Without an incident point (no position in the group's ext-server) the map opens where
        // it is, with no fire marker, as the layer loaders below also skip a null point.
        if (fireMarker == null && mLat != null && mLng != null) {
            // Zooms first, then centres on the incident point.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng))));
            fireMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.3f)
                    .position(new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng)))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_fire))));
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping empty map hides every open info window among the markers getMapScreenMarkers
        // returns.
        List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
        for (int i = 0; i < mapScreenMarkers.size(); i++) {
            if (mapScreenMarkers.get(i) != null && mapScreenMarkers.get(i).isInfoWindowShown()) {
                mapScreenMarkers.get(i).hideInfoWindow();
            }
        }

    }

    /**
     * Builds a new popup on each click. Picking an item only changes the button text, which the
     * next layer request reads; layers already shown are not reloaded.
     */
    @OnClick(R.id.btn_linkmap_distance)
    public void chooseDistancr() {

        distancePop = new PopupWindow();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.group_distance_item, null);
        ListView listview = (ListView) view.findViewById(R.id.lv_distance);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, distace);
        listview.setAdapter(arrayAdapter);
        distancePop.setContentView(view);
        distancePop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        distancePop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        distancePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        distancePop.setFocusable(true);
        distancePop.setOutsideTouchable(false);
        distancePop.showAsDropDown(mBtnDistance);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same distace array the adapter shows, so the label always
                // matches the row tapped.
                mBtnDistance.setText(distace[position]);
                distancePop.dismiss();
            }
        });
    }

    private void initListener() {
        cb_Traffic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    aMap.setTrafficEnabled(true);
                } else {
                    aMap.setTrafficEnabled(false);
                }
            }
        });
        cb_WaterInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is set before the request so its callback sees the current state.
                isWaterChecked = isChecked;
                if (isChecked) {
                    //水源
                    showWaterMark();
                } else {
                    // Unchecking destroys the markers, and initManyDots clears the list on the
                    // next load.
                    if (waterMarkerList != null && waterMarkerList.size() > 0) {
                        for (Marker marker : waterMarkerList) {
                            marker.destroy();
                        }
                    }
                }
            }
        });

        cb_StationInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking sends a new station request; the callback draws only if the box is
                // still checked.
                if (isChecked) {
                    // 消防站
                    showStationMark();

                } else {
                    if (stationMarkerList != null && stationMarkerList.size() > 0) {
                        for (Marker marker : stationMarkerList) {
                            marker.destroy();
                        }
                    }
                }

            }
        });
        cb_MemberInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // False ends the member loop after its sleep; true, together with showMemberMark,
                // starts a fresh thread.
                locationFlag = b;
                if (b) {
                    showMemberMark();
                } else {
                    if (memberMarkerList != null && memberMarkerList.size() > 0) {
                        for (Marker marker : memberMarkerList) {
                            marker.destroy();
                        }
                    }
                    List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
                    for (int i = 0; i < mapScreenMarkers.size(); i++) {
                        // Member markers carry the title "1", set in initMemberDots. Each poll
                        // destroys the previous round's markers before refilling memberMarkerList,
                        // so the loop above removes them. This sweep only reaches markers that
                        // getMapScreenMarkers returns.
                        if (mapScreenMarkers.get(i) != null && "1".equals(mapScreenMarkers.get(i).getTitle())) {
                            mapScreenMarkers.get(i).destroy();
                        }
                    }

                    // Clearing here keeps the next poll from destroying markers that are already
                    // gone.
                    memberMarkerList.clear();

                }
            }
        });
        cb_handsetRadioInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing flag stops the radio loop and makes handsetRadioHandler ignore late
                // replies.
                flag = isChecked;
                if (isChecked) {
                    showHandsetRadioMarker();
                } else {
                    if (handsetRadioMarkerList != null && handsetRadioMarkerList.size() > 0) {
                        for (Marker marker : handsetRadioMarkerList) {
                            marker.destroy();
                        }
                    }
                    handsetRadioMarkerList.clear();
                }
            }
        });
        cb_KeyUnitInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Read by keyUnitCallback, so a reply that arrives after unchecking is not drawn.
                isKeyUnitChecked = b;
                if (b) {
                    showKeyUnitMark();
                } else {
                    if (keyUnitMarkerList != null && keyUnitMarkerList.size() > 0) {
                        for (Marker marker : keyUnitMarkerList) {
                            marker.destroy();
                        }
                    }
                }

            }
        });
        cb_CarVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Read by carCallback, so cars are drawn only while the box stays checked.
                isCarChecked = b;
                if (b) {
                    showCarMark();
                } else {
                    if (carMarkerList != null && carMarkerList.size() > 0) {
                        for (Marker marker : carMarkerList) {
                            marker.destroy();
                        }
                    }
                }

            }
        });
    }

    /**
     * Relocation centres on the device location in LocationManagerUtils.locationInfo at zoom 15.
     * The zoom buttons compare the truncated zoom with the 8 and 19 limits. Example: at zoom 8.6,
     * (int) gives 8, so zooming out is refused with a toast.
     */
    @OnClick({R.id.iv_linkmap_relocation, R.id.iv_linkmap_narrow, R.id.iv_linkmap_enlarge})
    public void onClickable(View view) {
        switch (view.getId()) {
            case R.id.iv_linkmap_relocation:
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
                // Requires LocationManagerUtils.locationInfo to be set when the button is tapped.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(LocationManagerUtils.locationInfo.getLat(), LocationManagerUtils.locationInfo.getLng())));

                break;
            case R.id.iv_linkmap_narrow:
                if (8 == (int) aMap.getCameraPosition().zoom) {
                    Toast.makeText(getActivity(), "已缩放到最小", Toast.LENGTH_SHORT).show();
                } else {
                    aMap.animateCamera(CameraUpdateFactory.zoomOut());
                }

                break;
            case R.id.iv_linkmap_enlarge:
                if (19 == (int) aMap.getCameraPosition().zoom) {
                    Toast.makeText(getActivity(), "已缩放到最大", Toast.LENGTH_SHORT).show();
                } else {
                    aMap.animateCamera(CameraUpdateFactory.zoomIn());
                }

                break;
        }


    }


    // 显示水源
    private void showWaterMark() {

        // Without an incident point no request is sent, so no callback or toast follows.
        if (mLat != null & mLng != null) {
            // Maps the button label to metres. Example: "1500米" sets distance to 1500, which is
            // then sent with the water request.
            if ("1000米".equalsIgnoreCase(mBtnDistance.getText().toString())) {
                distance = 1000;
            } else if ("1500米".equalsIgnoreCase(mBtnDistance.getText().toString())) {
                distance = 1500;
            } else if ("2000米".equalsIgnoreCase(mBtnDistance.getText().toString())) {
                distance = 2000;
            }
            // Requests water sources within distance metres of the incident point for the current
            // user.
            new HttpRequestManager().getWaterList(getActivity(), MyApplication.user.getUserId(), distance, Double.parseDouble(mLat), Double.parseDouble(mLng), waterCallback);

        }
    }


    private void showKeyUnitMark() {
        if (mLat != null & mLng != null) {
            if ("1000米".equalsIgnoreCase(mBtnDistance.getText().toString())) {
                distance = 1000;
            } else if ("1500米".equalsIgnoreCase(mBtnDistance.getText().toString())) {
                distance = 1500;
            } else if ("2000米".equalsIgnoreCase(mBtnDistance.getText().toString())) {
                distance = 2000;
            }
            // Key units are requested by radius and centre only, without the user id.
            new HttpRequestManager().getKeyUnitList(getActivity(), distance, Double.parseDouble(mLat), Double.parseDouble(mLng), keyUnitCallback);

        }
    }

    private void showCarMark() {

        // Cars are requested by user and group, with no radius or centre from this fragment.
        new HttpRequestManager().getAllCars(MyApplication.user.getUserId(), groupId, carCallback);

    }

    // 显示消防站

    private void showStationMark() {
        if (mLat != null & mLng != null) {
            if ("1000米".equalsIgnoreCase(mBtnDistance.getText().toString())) {
                distance = 1000;
            } else if ("1500米".equalsIgnoreCase(mBtnDistance.getText().toString())) {
                distance = 1500;
            } else if ("2000米".equalsIgnoreCase(mBtnDistance.getText().toString())) {
                distance = 2000;
            }
            // The station radius is sent as a string, for example "2000".
            new HttpRequestManager().getAllDispatchStation(getActivity(), MyApplication.user.getUserId(), distance + "", Double.parseDouble(mLat), Double.parseDouble(mLng), stationCallBack);

        }
    }

    // 显示调度员
    private void initMember(Message msg) {
        // msg.obj must be the LinkMemberLocationNew posted by getAllMemberLocation.
        LinkMemberLocationNew location = (LinkMemberLocationNew) msg.obj;
        initMemberDots(location);
    }

    private void showMemberMark() {
        // Each call starts a new thread and replaces mThread, so any earlier loop ends on its next
        // check.
        mThread = new Thread(locationRunnable);
        mThread.start();
    }

    // 显示手持电台

    private void showHandsetRadioMarker() {
        // Does not start polling when the fragment is detached.
        if (isAdded()) {
            handsetRadioThread = new Thread(handsetRadioRunnable);
            handsetRadioThread.start();
        }
    }


    private void getAllMemberLocation() {
        // A successful reply is posted as what 1 to mHandler for drawing. Failures are ignored,
        // and the loop simply retries next round.
        new HttpRequestManager().getAllDispatchMember(MyApplication.user.getUserId(), groupId, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onDone(int result, Exception e) {
                if (result == 1) {
                    LinkMemberLocationNew memberLocation = (LinkMemberLocationNew) ((SFChatException) e).getObj();
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = memberLocation;
                    mHandler.sendMessage(message);
                }

            }
        });
    }

    private void getAllHandsetRadioLocation() {
        // Radio positions are requested for the current user only, not by group or radius.
        new HttpRequestManager().getHandsetRadioList(getActivity(), MyApplication.user.getUserId(), new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onDone(int result, Exception e) {
                if (result == 1) {
                    HandserRadioMessage handserRadioMessage = (HandserRadioMessage) ((SFChatException) e).getObj();
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = handserRadioMessage;
                    handsetRadioHandler.sendMessage(message);

                } else {
                    // Unchecking triggers the radio listener, which destroys the markers. The
                    // what-2 message then purges queued draws, and the loop exits on its next
                    // check.
                    cb_handsetRadioInfo.setChecked(false);
                    flag = false;
                    Toast.makeText(getContext(), "未获取到手持电台设备信息", Toast.LENGTH_LONG).show();
                    Message message = Message.obtain();
                    message.what = 2;
                    handsetRadioHandler.sendMessage(message);
                }
            }
        });
    }


    /**
     * Replaces every radio marker with the latest reply. The first entry without coordinates
     * switches the layer off, and through the checkbox listener that also removes the markers
     * drawn earlier in this round.
     */
    private void initHandserRadioDots(HandserRadioMessage handserRadioMessage) {
        if (handsetRadioMarkerList != null && handsetRadioMarkerList.size() > 0) {
            for (Marker marker : handsetRadioMarkerList) {
                marker.destroy();
            }
        }
        handsetRadioMarkerList.clear();
        // getData() must be non-null here; only its result list is null-checked.
        if (handserRadioMessage != null && handserRadioMessage.getData().getResult() != null) {
            List<HandserRadioMessage.DataBean.ResultBean> handsetRadioInfo = handserRadioMessage.getData().getResult();
            if (handsetRadioInfo != null && handsetRadioInfo.size() > 0) {
                for (HandserRadioMessage.DataBean.ResultBean resultInfo : handsetRadioInfo) {
                    // 添加各个点
                    if (resultInfo != null && !TextUtils.isEmpty(resultInfo.getLat()) && !TextUtils.isEmpty(resultInfo.getLng())) {
                        handsetRadioMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.3f)
                                .position(new LatLng(Double.valueOf(resultInfo.getLat()), Double.valueOf(resultInfo.getLng())))
                                .icon(BitmapDescriptorFactory.fromView(getMyView(resultInfo.getOrgName(), resultInfo.getHandCode()))));
                        // onMarkerClick has no branch for this bean type, so taps on radio markers
                        // are only consumed.
                        handsetRadioMarker.setObject(resultInfo);
                        handsetRadioMarkerList.add(handsetRadioMarker);
                    } else {
                        cb_handsetRadioInfo.setChecked(false);
                        flag = false;
                        Toast.makeText(getContext(), "未获取到手持电台设备信息", Toast.LENGTH_LONG).show();
                        Message message = Message.obtain();
                        message.what = 2;
                        handsetRadioHandler.sendMessage(message);
                        break;
                    }
                }
            } else {
                cb_handsetRadioInfo.setChecked(false);
                flag = false;
                Toast.makeText(getContext(), "未获取到手持电台设备信息", Toast.LENGTH_LONG).show();
                Message message = Message.obtain();
                message.what = 2;
                handsetRadioHandler.sendMessage(message);
            }
        }
    }

    /**
     * Inflates the radio marker label. The code row is made visible only for a non-empty code;
     * otherwise it keeps the layout's default visibility.
     */
    protected View getMyView(final String pm_val, String pm_code) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.label_handser_radio, null);
        ImageView view1 = (ImageView) view.findViewById(R.id.im_marker_ioc);
        TextView tv_val = (TextView) view.findViewById(R.id.marker_tv_orgName);
        TextView tv_code = (TextView) view.findViewById(R.id.marker_tv_code);
        if (!"".equals(pm_code) && pm_code != null) {
            tv_code.setVisibility(View.VISIBLE);
            tv_code.setText(pm_code);
        }
        tv_val.setText(pm_val);
        return view;
    }

    /**
     * Rebuilds the member layer from each poll reply.
     */
    private void initMemberDots(LinkMemberLocationNew locationInfo) {
        // Destroys the previous round's markers, then clears the list.
        for (Marker marker : memberMarkerList) {
            marker.destroy();
        }
        memberMarkerList.clear();
        List<LinkMemberLocationNew.DataBean> locationInfoData = locationInfo.getData();
        if (locationInfoData != null && locationInfoData.size() > 0) {
            for (LinkMemberLocationNew.DataBean info : locationInfoData) {
                // 添加各个点
                if (info != null && !TextUtils.isEmpty(info.getLat()) && !TextUtils.isEmpty(info.getLng())) {

                    membermarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.3f)
                            .position(new LatLng(Double.valueOf(info.getLat()), Double.valueOf(info.getLng())))
                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_dispatch_member))));
                    membermarker.setObject(info);
                    // This title tag is what the uncheck sweep in the member listener matches.
                    membermarker.setTitle("1");
                    memberMarkerList.add(membermarker);
                }
            }
        }

    }


    /**
     * Dispatches on the bean stored with setObject. Each type installs its own info window adapter
     * on the shared map before showing. Returning true consumes every tap, so the fire marker and
     * radio markers show nothing.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (aMap != null) {
            if (marker != null && marker.getObject() instanceof LinkMemberLocationNew.DataBean) {
                membermarkerClickShowInfoWindow(marker);
            }
            if (marker != null && marker.getObject() instanceof MapNapEntity.DataBean) {
                StationInfoAdapter infoAdapter = new StationInfoAdapter(getActivity());
                aMap.setInfoWindowAdapter(infoAdapter);
                marker.showInfoWindow();
            }
            if (marker != null && marker.getObject() instanceof WaterList.ListBean) {
                WaterInfoAdapter infoAdapter = new WaterInfoAdapter(getActivity());
                aMap.setInfoWindowAdapter(infoAdapter);
                marker.showInfoWindow();
            }
            if (marker != null && marker.getObject() instanceof KeyUnitMarker.DataBean) {
                KeyUnitInfoAdapter infoAdapter = new KeyUnitInfoAdapter(getActivity());
                aMap.setInfoWindowAdapter(infoAdapter);
                marker.showInfoWindow();
            }
            if (marker != null && marker.getObject() instanceof CarInfo.DataBean) {
                CarInfo.DataBean dataBean = (CarInfo.DataBean) marker.getObject();
                showCarPopWindow(dataBean);
            }
        }
        return true;
    }

    /**
     * Popup view references are reassigned on each showCarPopWindow; showVideo later reads the car
     * code from mTvCarCode.
     */
    TextView mTvChannelOne;
    TextView mTvChannelTwo;
    TextView mTvChannelThree;
    TextView mTvChannelFour;
    TextView mTvCarCode;
    TextView mTvCarStatue;
    TextView mTvCarUnit;
    TextView mTvCatType;
    TextView mTvCarAddress;
    LinearLayout mLlChannelBg;

    /**
     * Builds a new full-width bottom popup for the tapped car each time.
     */
    private void showCarPopWindow(CarInfo.DataBean dataBean) {
        popupWindow = new PopupWindow(getActivity());

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.window_carinfo_map, null);
        mTvChannelOne = (TextView) view.findViewById(R.id.tv_channel_one);
        mTvChannelTwo = (TextView) view.findViewById(R.id.tv_channel_two);
        mTvChannelThree = (TextView) view.findViewById(R.id.tv_channel_three);
        mTvChannelFour = (TextView) view.findViewById(R.id.tv_channel_four);
        mLlChannelBg = (LinearLayout) view.findViewById(R.id.ll_channel_bg);
        mTvCarCode = (TextView) view.findViewById(R.id.tv_car_code);
        mTvCarStatue = (TextView) view.findViewById(R.id.tv_car_statue);
        mTvCarUnit = (TextView) view.findViewById(R.id.tv_car_unit);
        mTvCatType = (TextView) view.findViewById(R.id.tv_cat_type);
        mTvCarAddress = (TextView) view.findViewById(R.id.tv_car_address);

        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置好参数之后再show
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.CustomPopWindowStyle);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Status "0" marks the car offline: the channels are greyed out and get no click
        // listeners, so tapping them does nothing. getStatus() must be non-null.
        if (dataBean.getStatus().equals("0")) {
            mLlChannelBg.setBackgroundColor(Color.parseColor("#DDDDDD"));
            mLlChannelBg.setClickable(false);
            mTvChannelOne.setTextColor(getResources().getColor(R.color.gray));
            mTvChannelTwo.setTextColor(getResources().getColor(R.color.gray));
            mTvChannelThree.setTextColor(getResources().getColor(R.color.gray));
            mTvChannelFour.setTextColor(getResources().getColor(R.color.gray));
            mTvCarStatue.setText("离线");
            mTvCarStatue.setTextColor(getResources().getColor(R.color.gray));
            mTvCarStatue.setBackgroundResource(R.drawable.rectangle_shape_gray);
        } else {
            // For any other status the four channels route to onClick.
            mTvChannelOne.setOnClickListener(this);
            mTvChannelTwo.setOnClickListener(this);
            mTvChannelThree.setOnClickListener(this);
            mTvChannelFour.setOnClickListener(this);
        }

        mTvCarCode.setText(dataBean.getGpsCode());
        mTvCarUnit.setText(dataBean.getOrgName());
        mTvCatType.setText(dataBean.getFunction());
        if (dataBean.getMemo() != null) {
            // The memo field is JSON, parsed into Memo to read the address.
            Memo memo = new Gson().fromJson(dataBean.getMemo(), Memo.class);
            if (memo != null) {
                mTvCarAddress.setText(memo.getAddress());
            }
        }
    }

    private void membermarkerClickShowInfoWindow(Marker clickMarker) {
        // Member markers share infoWinAdapter, set again here because other marker types replace
        // the map's adapter.
        aMap.setInfoWindowAdapter(infoWinAdapter);
        clickMarker.showInfoWindow();
    }


    /**
     * Adds one station marker per entry. Double.valueOf throws on a null or malformed coordinate.
     */
    private void initStationDots(List<MapNapEntity.DataBean> naps) {
        stationMarkerList.clear();
        if (naps != null && naps.size() > 0) {
            for (MapNapEntity.DataBean nap : naps) {

                stationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.3f)
                        .position(new LatLng(Double.valueOf(nap.getLatitude()), Double.valueOf(nap.getLongitude())))
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_dispatch_station))));
                stationMarker.setObject(nap);
                stationMarkerList.add(stationMarker);
            }
        }
    }

    /**
     * Adds one key-unit marker per bean, attaching the bean for the KeyUnitInfoAdapter branch in
     * onMarkerClick.
     */
    private void initKeyUnitDots(List<KeyUnitMarker.DataBean> data) {
        keyUnitMarkerList.clear();
        if (data != null && data.size() > 0) {
            for (KeyUnitMarker.DataBean bean : data) {
                keyUnitMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.3f)
                        .position(new LatLng(Double.valueOf(bean.getUnitLat()), Double.valueOf(bean.getUnitLng())))
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_keyunit_marker))));
                keyUnitMarker.setObject(bean);
                keyUnitMarkerList.add(keyUnitMarker);

            }
        }
    }

    /**
     * Cars without coordinates are skipped. The icon depends on status: "0" gives car_off,
     * anything else car_on.
     */
    private void initCarDots(List<CarInfo.DataBean> data) {
        carMarkerList.clear();
        if (data != null && data.size() > 0) {
            for (CarInfo.DataBean bean : data) {
                if (!TextUtils.isEmpty(bean.getLat()) && !TextUtils.isEmpty(bean.getLng())) {
                    carMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.3f)
                            .position(new LatLng(Double.valueOf(bean.getLat()), Double.valueOf(bean.getLng()))));
                    if (bean.getStatus().equals("0")) {
                        carMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.car_off)));
                    } else {
                        carMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.car_on)));
                    }
                    carMarker.setObject(bean);
                    carMarkerList.add(carMarker);
                }
            }
        }
    }

    /**
     * Types "1", "2", "31" and "32" get icon_xfsx, and any other type gets icon_trsy. Example:
     * type "4" is drawn with icon_trsy.
     */
    private void initManyDots(WaterList waterList) {
        waterMarkerList.clear();
        if (waterList != null) {
            List<WaterList.ListBean> allInfo = waterList.getList();
            if (allInfo != null) {
                for (WaterList.ListBean bean : allInfo) {
                    if ("1".equals(bean.getType())) {
                        Marker marker = addMarker(aMap, bean, R.drawable.icon_xfsx);
                        waterMarkerList.add(marker);
                    } else if ("2".equals(bean.getType())) {
                        Marker marker = addMarker(aMap, bean, R.drawable.icon_xfsx);
                        waterMarkerList.add(marker);
                    } else if ("31".equals(bean.getType())) {
                        Marker marker = addMarker(aMap, bean, R.drawable.icon_xfsx);
                        waterMarkerList.add(marker);
                    } else if ("32".equals(bean.getType())) {
                        Marker marker = addMarker(aMap, bean, R.drawable.icon_xfsx);
                        waterMarkerList.add(marker);
                    } else {
                        Marker marker = addMarker(aMap, bean, R.drawable.icon_trsy);
                        waterMarkerList.add(marker);
                    }
                }
            }
        }
    }

    /**
     * Adds a water marker with the bean's id as its snippet and the bean attached as its object
     * for the WaterInfoAdapter branch.
     */
    public Marker addMarker(AMap aMap, WaterList.ListBean bean, int drawable) {
        Marker marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.3f)
                .position(new LatLng(Double.valueOf(bean.getLat()), Double.valueOf(bean.getLng())))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), drawable)))
                .snippet(bean.getId()));
        marker.setObject(bean);
        return marker;
    }

    /**
     * Purging both handlers stops queued draws from reaching the destroyed map. The polling loops
     * were already told to stop by onPause clearing their flags.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        linkMemberDataBeanList.clear();
        mHandler.removeCallbacksAndMessages(null);
        handsetRadioHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Restarts polling for layers that are still checked, undoing the flag clearing done in
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        if (cb_MemberInfo != null && cb_MemberInfo.isChecked()) {
            locationFlag = true;
            showMemberMark();
        }
        if (cb_handsetRadioInfo != null && cb_handsetRadioInfo.isChecked()) {
            flag = true;
            showHandsetRadioMarker();
        }
    }

    /**
     * Clearing both flags makes each polling loop exit after its current sleep and makes late
     * replies skip drawing.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        flag = false;
        locationFlag = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Static, with a weak reference, so it does not hold the fragment. It handles only what 1, and
     * draws only while locationFlag is true.
     */
    private static class LocationHandler extends Handler {
        WeakReference<LinkMapFragment> mWeakReference;

        public LocationHandler(LinkMapFragment fragment) {
            mWeakReference = new WeakReference<LinkMapFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LinkMapFragment fragment = mWeakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    case 1:
                        if (fragment.locationFlag) {
                            fragment.initMember(msg);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Channels 1 to 4 map to the four TextViews. The popup is dismissed after the click, whether
     * or not a channel matched.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_channel_one:
                showVideo(1);
                break;
            case R.id.tv_channel_two:
                showVideo(2);
                break;
            case R.id.tv_channel_three:
                showVideo(3);
                break;
            case R.id.tv_channel_four:
                showVideo(4);
                break;
        }
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    private void showVideo(int channel) {
        // Uses the code shown in the open popup. On success getObj() holds the stream URL, which
        // is passed to PlayCarVideo as "videoUrl".
        new HttpRequestManager().getUrl(channel, mTvCarCode.getText().toString(), new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onDone(int result, Exception e) {
                if (result == 1) {
                    String url = ((SFChatException) e).getObj().toString();
                    Intent intent = new Intent(getActivity(), PlayCarVideo.class);
                    intent.putExtra("videoUrl", url);
                    getActivity().startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "获取视频地址失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
