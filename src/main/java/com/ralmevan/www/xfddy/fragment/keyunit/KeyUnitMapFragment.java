/*
 * Shows key units as labelled markers on an AMap map around the device's location, and lets the
 * user filter them by keyword, team, unit type and floor count. At startup it checks GPS; the
 * location callback then centres the camera and requests the unit list around that point. The list
 * callback clears the map and rebuilds the markers, and each marker carries its data bean so a tap
 * can open an info popup. Camera moves that end without a zoom change reload the list around the
 * new centre. The filter popup writes into unitType, floors and the team adapter, which a keyword
 * submit reads, sends and partly resets, and a search hit only removes markers whose ids are
 * absent from the result.
 */
package com.ralmevan.www.xfddy.fragment.keyunit;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.keyunit.KeyUnitDetailActivity;
import com.ralmevan.www.xfddy.adapter.TeamAdapter;
import com.ralmevan.www.xfddy.callback.OnLocationScuessListener;
import com.ralmevan.www.xfddy.entity.KeyUnit;
import com.ralmevan.www.xfddy.entity.KeyUnitMarker;
import com.ralmevan.www.xfddy.entity.KeyUnitTeam;
import com.ralmevan.www.xfddy.html.AddUnit;
import com.ralmevan.www.xfddy.html.Count;
import com.ralmevan.www.xfddy.html.EditUnit;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.GridSpacingItemDecoration;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;
import com.ralmevan.www.xfddy.utils.NetWorkAndGPSUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the search box's query listener and the map click listener, and is registered as both
 * in initMap.
 */
public class KeyUnitMapFragment extends Fragment implements SearchView.OnQueryTextListener, AMap.OnMapClickListener {

    /**
     * Set from the map view in initMap before anything else touches it; every marker, camera and
     * listener call goes through it.
     */
    private AMap aMap;
    /**
     * Looked up by hand rather than bound, because onCreate must receive the saved state before
     * the map is used; the lifecycle overrides below forward each callback to it.
     */
    MapView keyunitMap;
    @BindView(R.id.search_keyunitmap)
    SearchView mSearchView;//搜索框
    /**
     * Written by both the location callback and the end of each camera move, so the next list
     * request uses whichever came last.
     */
    private double lat, lng;//当前经纬度
    /**
     * Team names backing the TeamAdapter grid; getSearchTeam replaces its contents in place and
     * notifies the adapter, so the list object itself is never swapped.
     */
    private List<String> title = new ArrayList<>();
    /**
     * Labels of the checked type boxes; setTypeListener adds and removes them, reset and each
     * submit empty it, and submit joins it into one string for the search.
     */
    private List<String> unitType = new ArrayList<>();//单位类型标识
    /**
     * 0 means no floor filter; 1 to 5 come from the bottom buttons and go back to 0 after each
     * submit or reset.
     */
    private int floors;//层数

    @BindView(R.id.iv_map_rule)
    ImageView ivRule;//规则搜索
    private TextView mTvUnit;
    private RecyclerView mGridView;//编队名称布局
    private PopupWindow mPopupWindow;
    private TeamAdapter mTeamAdapter;
    private String orgName;//编队名称
    /**
     * Wrap-content with zero margins; given to the familiar tag in the info popup when the unit is
     * drilled.
     */
    private LinearLayout.LayoutParams mLayoutParams;
    @BindView(R.id.ll_map_search)
    LinearLayout mLinearLayout;
    /**
     * The five floor buttons, recreated with each filter popup and picked by getTextViewByIndex
     * for values 1 to 5.
     */
    private TextView mSix;
    private TextView mSeven;
    private TextView mEight;
    private TextView mNine;
    private TextView mTen;
    /**
     * Button currently lit; changeShow compares against it, so clicking the lit button again
     * changes nothing.
     */
    private int index;//底部按钮的索引
    /**
     * Info popup for the last tapped marker; replaced on each tap and dismissed from its detail
     * link.
     */
    private PopupWindow popupWindow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keyunit_map, container, false);
        keyunitMap = (MapView) view.findViewById(R.id.map_keyunit);
        keyunitMap.onCreate(savedInstanceState);
        // Binding must come before initMap, which sets listeners on the bound search view and rule
        // icon.
        ButterKnife.bind(this,view);
        initMap();
        // Location starts only after the map is set up, so the success callback can move its
        // camera.
        checkGpsPermission();
        //新增单位
        view.findViewById(R.id.iv_add_unit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddUnit.class);
                getActivity().startActivity(intent);
            }
        });
        //统计详情
        view.findViewById(R.id.iv_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Count.class));
            }
        });
         /*
        * 设置参数
        * */
        mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(0, 0, 0, 0);
        return view;
    }

    //检测gps权限
    private void checkGpsPermission() {
        // With GPS off no location request is made; the dialog cannot be cancelled and its only
        // button opens the app's settings page, and this fragment does not try location again
        // afterwards.
        if (NetWorkAndGPSUtils.isGpsEnabled(getActivity())) {
            LocationManagerUtils.getInstance(getActivity()).startLocaiton();
            LocationManagerUtils.getInstance(getActivity()).setLocationScuessListener(listener);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("友情提示")
                    .setMessage("系统检测到您没有同意定位相关权限，以致我们应用无法正常工作，请打开定位权限")
                    .setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CommonUtils.getAppDetailSettingIntent(getActivity());
                }
            });
            builder.show();
        }
    }

    /**
     * On success it reads the fix from the shared locationInfo, zooms to level 17 centred on it
     * and requests units, passing 5000 with that point; on failure it only shows the returned
     * message.
     */
    private OnLocationScuessListener listener = new OnLocationScuessListener() {
        @Override
        public void onLocationScuess(boolean statue, String message) {
            if (statue) {
                lat = LocationManagerUtils.locationInfo.getLat();
                lng = LocationManagerUtils.locationInfo.getLng();
                // The camera move is skipped if the map is unset, but the list request goes out
                // either way.
                if(aMap!=null) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(LocationManagerUtils.locationInfo.getLat(), LocationManagerUtils.locationInfo.getLng())));
                }
                new HttpRequestManager().getKeyUnitList(getActivity(),5000,lat,lng,keyUnitCallback);
            } else {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Shared by the first location request and every camera reload. Result 1 means success, with
     * the payload carried inside the exception as an SFChatException object; any other result
     * shows a toast and leaves the current markers in place.
     */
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
                List<KeyUnitMarker.DataBean> data = (List<KeyUnitMarker.DataBean>) ((SFChatException) e).getObj();
                initMarker(data);
            } else {
                Toast.makeText(getActivity(), "未查询到当前范围内单位数据", Toast.LENGTH_SHORT).show();
            }
        }
    };

    //根据返回的结果生成Marker
    private void initMarker(List<KeyUnitMarker.DataBean> data) {
        // Clearing first makes each response replace every marker instead of adding to them, and
        // it also undoes any hiding done by an earlier keyword search.
        aMap.clear();
        if(data!=null&&data.size()>0){
            for (KeyUnitMarker.DataBean dataBean:data){
                // Units with an empty latitude or longitude get no marker; this if governs only
                // the addMarker statement below it.
                if(!TextUtils.isEmpty(dataBean.getUnitLat())&&!TextUtils.isEmpty(dataBean.getUnitLng()))
                aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(Double.valueOf(dataBean.getUnitLat()),Double.valueOf(dataBean.getUnitLng())))
                        .icon(BitmapDescriptorFactory.fromView(getMyView(dataBean.getUnitName(),dataBean)))).setObject(dataBean);
            }
        }
        // Set again on each rebuild, replacing the previous listener; returning true marks the tap
        // as handled here, and the search field also loses focus.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                showKeyUnitInfoWindow((KeyUnitMarker.DataBean)marker.getObject());
                mSearchView.clearFocus();
                return true;
            }
        });
    }

    /**
     * The icon is the blue pin and label only when the unit is both drilled and familiarised, and
     * red otherwise; for example, drilled but not familiarised gives red. pm_val becomes the label
     * text.
     */
    protected View getMyView(String pm_val,KeyUnitMarker.DataBean data) {
        View view = getLayoutInflater().inflate(R.layout.mymarker, null);
        ImageView iv_marker = (ImageView) view.findViewById(R.id.imageView1);
        TextView tv_val = (TextView) view.findViewById(R.id.marker_tv_val);
        tv_val.setText(pm_val);
        if(data.isDrilled()&&data.isFamiliared()){
            iv_marker.setImageResource(R.drawable.icon_marker_blue);
            tv_val.setBackgroundResource(R.drawable.rectangle_shape_blue);
        }else
        {
            iv_marker.setImageResource(R.drawable.icon_shape_keyunit);
            tv_val.setBackgroundResource(R.drawable.rectangle_shape_red);
        }
        return view;
    }
    /*
    * 弹框显示重点单位信息*/
    private void showKeyUnitInfoWindow(final KeyUnitMarker.DataBean object) {
        popupWindow = new PopupWindow(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.window_keyunit_info, null);
        TextView tvAddress = (TextView) view.findViewById(R.id.tv_info_address);
        TextView tvDrill = (TextView) view.findViewById(R.id.tv_info_drill);
        TextView tvFamiliar = (TextView) view.findViewById(R.id.tv_info_familiar);
        TextView tvType = (TextView) view.findViewById(R.id.tv_info_type);
        TextView tvPhone = (TextView) view.findViewById(R.id.tv_info_phone);
        TextView tvName = (TextView) view.findViewById(R.id.tv_info_name);
        TextView tvFzr = (TextView) view.findViewById(R.id.tv_info_fzr);
        TextView tvUnit = (TextView) view.findViewById(R.id.tv_info_unit);
        TextView tvDetail = (TextView) view.findViewById(R.id.tv_lookdetail);
        TextView tvEdit = (TextView) view.findViewById(R.id.tv_editunit);
        LinearLayout llDrill = (LinearLayout) view.findViewById(R.id.ll_drill);

        if(TextUtils.isEmpty(object.getUnitName())){
            tvName.setText("单位名称：");
        }else
        {
            tvName.setText("单位名称："+object.getUnitName());
        }

        if(TextUtils.isEmpty(object.getUnitAddress())){
            tvAddress.setText("地址：");
        }else{
            tvAddress.setText("地址："+object.getUnitAddress());
        }

        if(TextUtils.isEmpty(object.getCategory())){
            tvType.setText("单位类别：");
        }else{
            tvType.setText("单位类别："+object.getCategory());
        }

        if(TextUtils.isEmpty(object.getPrincipal())){
            tvFzr.setText("消防安全负责人：");
        }else{
            tvFzr.setText("消防安全负责人："+object.getPrincipal());
        }

        if(TextUtils.isEmpty(object.getPhoneNumber())){
            tvPhone.setText("负责人电话：");
        }else{
            tvPhone.setText("负责人电话："+object.getPhoneNumber());
        }

        if(TextUtils.isEmpty(object.getUnitFileName())){
            tvUnit.setText("管辖单位：");
        }else {
            tvUnit.setText("管辖单位："+object.getUnitFileName());
        }

        if(!object.isDrilled()){
            tvDrill.setText("待演练");
            tvDrill.setBackgroundResource(R.drawable.rectangle_shape_red);
        }else
        {
            // Only the familiar tag's params change here; the drill tag keeps what the layout
            // gives it.
            tvFamiliar.setLayoutParams(mLayoutParams);
        }

        if(!object.isFamiliared()) {
            tvFamiliar.setText("待熟悉");
            tvFamiliar.setBackgroundResource(R.drawable.rectangle_shape_orange);
        }

        if(object.isDrilled()&&object.isFamiliared()){
            llDrill.setVisibility(View.GONE);
        }

        // The detail page receives the id, both flags and the name, and the popup is dismissed
        // after the launch, whereas the edit link below leaves it open.
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(object!=null){
                    Intent intent = new Intent(getActivity(), KeyUnitDetailActivity.class);
                    intent.putExtra("unitId",object.getId());
                    intent.putExtra("drill",object.isDrilled());
                    intent.putExtra("familiar",object.isFamiliared());
                    intent.putExtra("unitName",object.getUnitName());
                    getActivity().startActivity(intent);
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EditUnit.class);
                intent.putExtra("unitId",object.getId());
                getActivity().startActivity(intent);
            }
        });

        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty background together with focusable and outside-touchable lets a touch outside
        // the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.CustomPopWindowStyle);
        // Shown at the bottom of the window, full width and as tall as its content.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    //显示popupwindow
    private void showPop(){
        mPopupWindow = new PopupWindow(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.window_keyunit_search, null);
        initView(view);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_search_sure);
        mTvUnit = (TextView) view.findViewById(R.id.text_unit);
        mGridView = (RecyclerView) view.findViewById(R.id.recycler_team);
        // Three columns; the spacing decoration uses the same count so the gaps line up.
        mGridView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        mTeamAdapter = new TeamAdapter(title,flag);
        mGridView.addItemDecoration(new GridSpacingItemDecoration(3,getResources().getDimensionPixelSize(R.dimen.height_space),true));
        mGridView.setHasFixedSize(true);
        mGridView.setAdapter(mTeamAdapter);

        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.CustomPopWindowStyle);
        mPopupWindow.showAsDropDown(mSearchView);
        getSearchTeam();

        // Confirming only closes the popup and logs the choices; the filters take effect on the
        // next keyword submit.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                Logger.e(mTeamAdapter.getTeam().toString()+floors+unitType.toString());
            }
        });
    }
    /**
     * Passed to each TeamAdapter this class creates; nothing here changes it from false.
     */
    private boolean flag = false;//控制是否是选择编队的
    //获取编队名称
    private void getSearchTeam(){
        new HttpRequestManager().getSearchTeam(MyApplication.user.getUserId(),new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onDone(int result, Exception e) {
               if(result==1){
                   title.clear();
                   KeyUnitTeam unitTeam = (KeyUnitTeam) ((SFChatException) e).getObj();
                   if(unitTeam!=null&&unitTeam.getData().size()>0){
                       mTvUnit.setVisibility(View.VISIBLE);
                       title.addAll(unitTeam.getData());
                       mTeamAdapter.notifyDataSetChanged();
                   }
               }
            }
        });

    }
    //初始化view
    private void initView(View view) {
        TextView tvReset = (TextView) view.findViewById(R.id.tv_search_reset);
        final CheckBox cbOne = (CheckBox) view.findViewById(R.id.cb_one);
        final CheckBox cbTwo = (CheckBox) view.findViewById(R.id.cb_two);
        final CheckBox cbThree = (CheckBox) view.findViewById(R.id.cb_three);
        final CheckBox cbFour = (CheckBox) view.findViewById(R.id.cb_four);
        final CheckBox cbFive = (CheckBox) view.findViewById(R.id.cb_five);
        mSix = (TextView) view.findViewById(R.id.cb_six);
        mSeven = (TextView) view.findViewById(R.id.cb_seven);
        mEight = (TextView) view.findViewById(R.id.cb_eight);
        mNine = (TextView) view.findViewById(R.id.cb_nine);
        mTen = (TextView) view.findViewById(R.id.cb_ten);
        // The buttons are new, so the lit index follows the floor still chosen.
        index = floors;
        // For floors 0 the lookup returns null and light does nothing, so no button is lit.
        light(getTextViewByIndex(floors));

        // These labels are the exact strings joined into the type filter on submit.
        setTypeListener(cbOne,"消防重点单位");
        setTypeListener(cbTwo,"非消防重点单位");
        setTypeListener(cbThree,"一般单位");
        setTypeListener(cbFour,"九小场所");
        setTypeListener(cbFive,"其他单位");

        // Buttons map to floor values 1 to 5, matching getTextViewByIndex.
        setFloorListener(mSix, 1);
        setFloorListener(mSeven, 2);
        setFloorListener(mEight, 3);
        setFloorListener(mNine, 4);
        setFloorListener(mTen, 5);

        // unitType is emptied before the boxes are unchecked, so the listeners' removals find
        // nothing; changeShow(0) turns off the lit button before floors returns to 0, and team
        // choices are cleared both in the adapter's list and in its checks.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unitType.clear();
                changeShow(0);
                floors = 0;
                mTeamAdapter.getTeam().clear();
                cbOne.setChecked(false);
                cbTwo.setChecked(false);
                cbThree.setChecked(false);
                cbFour.setChecked(false);
                cbFive.setChecked(false);
                mTeamAdapter.initCheck(false);
            }
        });
    }

    //初始化地图
    private void initMap() {
        aMap = keyunitMap.getMap();//加载地图
        aMap.setOnMapClickListener(this);//设置点击事件
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // Zoom is kept between 8 and 20, with 17 as the starting level.
        aMap.setMaxZoomLevel(20);//设置地图最大缩放级别
        aMap.setMinZoomLevel(8);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        CommonUtils.showLocationPoint(aMap);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));//当前缩放级别
        // The change listener below decides when a finished move reloads units.
        aMap.setOnCameraChangeListener(cameraChangeListener);
        mSearchView.setOnQueryTextListener(this);
        CommonUtils.delLine(mSearchView);

        ivRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the popup drops below the search box.
                CommonUtils.hideSoftKeyboard(getActivity());
                showPop();
            }
        });
    }

    private float getZoomB=16;//当前的级别尺寸，防止视图在上下滑动的时候不间断的请求
    /**
     * Compares the finished zoom with getZoomB by exact float equality. Example: getZoomB starts
     * at 16 and the map opens at 17, so the first finish only stores 17; a later pan at 17 matches
     * and reloads units around the new centre, while pinching to 18 just stores 18. The centre is
     * saved to lat and lng in every case.
     */
    private AMap.OnCameraChangeListener cameraChangeListener = new AMap.OnCameraChangeListener() {

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            LatLng target = cameraPosition.target;
            lat = target.latitude;
            lng = target.longitude;
            if(getZoomB!=cameraPosition.zoom){
                getZoomB = cameraPosition.zoom;
            }else{
                new HttpRequestManager().getKeyUnitList(getActivity(),5000,lat,lng,keyUnitCallback);
            }
        }
    };
    /**
     * Team names come from the adapter, or an empty name if the filter popup was never opened;
     * types are joined from unitType. Afterwards types and floors are reset, so they apply to one
     * search only, while the team choice stays in the adapter. Returning false leaves the
     * SearchView's default submit handling in place.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {//关键字
        if(mTeamAdapter!=null){
            List<String> team = mTeamAdapter.getTeam();
            orgName = CommonUtils.stringListToString(team);
        }else{
            orgName = "";
        }
         getSearchResult(query, orgName, CommonUtils.stringListToString(unitType), floors);
         unitType.clear();
         floors = 0;
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        return false;
    }

    /**
     * Narrows the existing markers rather than drawing new ones: the unitId of each hit is
     * compared with each marker's KeyUnitMarker id, and markers with no match are removed. Removed
     * markers come back only when initMarker rebuilds after the next list load, and a failed
     * result changes nothing.
     */
    private void getSearchResult(String query, String orgName, String type, int floors) {
        new HttpRequestManager().getSearchResult(query,orgName,type,floors,new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onDone(int result, Exception e) {
                if(result==1){
                    KeyUnit unit = (KeyUnit) ((SFChatException) e).getObj();
                    // A null unit, null data and a zero-size list are all treated as no results.
                    if(unit==null||unit.getData()==null||unit.getData().size()<=0){
                        Toast.makeText(getActivity(), "未搜索到满足条件结果", Toast.LENGTH_SHORT).show();
                    }else{
                        // Only the found units' markers stay on the map.
                        List<String> ids = new ArrayList<>();
                        for (KeyUnit.DataBean dataBean : unit.getData()) ids.add(dataBean.getUnitId());
                        // Only markers returned by getMapScreenMarkers are checked.
                        for (Marker marker : aMap.getMapScreenMarkers()) {
                            if (!ids.contains(((KeyUnitMarker.DataBean) marker.getObject()).getId())) marker.remove();
                        }
                    }
                }
            }
        });
    }

    /**
     * Taps on bare map reach here but do nothing.
     */
    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onResume() {
        super.onResume();
        keyunitMap.onResume();
        // Each resume moves focus to the search bar's container, so the search field does not keep
        // it.
        mLinearLayout.setFocusable(true);
        mLinearLayout.setFocusableInTouchMode(true);
        mLinearLayout.requestFocus();
    }

    /**
     * Each map lifecycle override passes the matching callback on to the MapView after the
     * fragment's own.
     */
    @Override
    public void onPause() {
        super.onPause();
        keyunitMap.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        keyunitMap.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the map's state in the same bundle that onCreateView later hands back to the
        // MapView.
        keyunitMap.onSaveInstanceState(outState);
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        keyunitMap.onLowMemory();
    }
    /*
  * 给checkBox设置选中监听
  * */
    private void setTypeListener(CheckBox cb, final String key) {
        // The box is checked from unitType before its listener is attached, so restoring the state
        // does not add the label a second time.
        cb.setChecked(unitType.contains(key));
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    unitType.add(key);
                }else
                {
                    // add does not look for an existing copy; the restore order above keeps each
                    // label in the list once.
                    if(unitType.contains(key)){
                        unitType.remove(key);
                    }
                }
                Logger.e(unitType.toString());
            }
        });
    }

    /*
  * 底部按钮点击监听*/
    private void setFloorListener(TextView tv, final int key) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changeShow compares with index rather than floors, so the order of these two
                // lines does not affect the highlight.
                changeShow(key);
                floors = key;
                Logger.e(""+floors);
            }
        });
    }

    /**
     * Moves the highlight to button i and records it in index; nothing happens when i is already
     * lit. An i of 0 restores the buttons and lights none, since 0 has no button, and -1 also
     * lights none. Example: with index 2, a click on 4 restores mSeven, lights mNine and sets
     * index to 4.
     */
    private void changeShow(int i) {
        if (index != i) {
            if (i == 0) {
                // j runs from 0 to 4; 0 maps to no button, and restore skips null.
                for (int j = 0; j < 5; j++) {
                    restore(getTextViewByIndex(j));//恢复状态
                }
            }
            restore(getTextViewByIndex(index));
            if (i != -1) {
                light(getTextViewByIndex(i));
            }
            index = i;
        }

    }

    /**
     * Values 1 to 5 map to the five floor buttons; any other value gives null, which restore and
     * light ignore.
     */
    private TextView getTextViewByIndex(int index) {
        TextView tv = null;
        switch (index) {
            case 1:
                tv = mSix;
                break;
            case 2:
                tv = mSeven;
                break;
            case 3:
                tv = mEight;
                break;
            case 4:
                tv = mNine;
                break;
            case 5:
                tv = mTen;
                break;
        }
        return tv;
    }

    /**
     * Grey text on the unchecked shape marks a button as off.
     */
    private void restore(TextView tv) {
        if (tv != null) {
            tv.setTextColor(Color.GRAY);
            tv.setBackgroundResource(R.drawable.keyunit_shape_uncheck);
        }

    }

    /**
     * White text on the checked shape marks the chosen floor button.
     */
    private void light(TextView tv) {
        if (tv != null) {
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundResource(R.drawable.keyunit_shape_checked);
        }
    }
}
