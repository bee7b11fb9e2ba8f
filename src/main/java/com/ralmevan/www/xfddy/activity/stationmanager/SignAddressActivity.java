/*
 * Lets the user pick a check-in location on an AMap map and returns it to the calling activity.
 * init centres the map on the station's current check-in point. Each time the camera stops moving,
 * its target is stored in uploadEntity and reverse-geocoded into an address, and that result
 * starts a 500-metre POI search that refills the list. Keyword searches feed stationpoiItems
 * through the same onPoiSearchListener, and tapping a list item also sets the chosen point. The
 * confirm button returns uploadEntity's lat, lng and addr as string extras with RESULT_OK.
 */
package com.ralmevan.www.xfddy.activity.stationmanager;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.adapter.StationAddressSelectorListAdapter;
import com.ralmevan.www.xfddy.entity.MicroXFStationEntity;
import com.ralmevan.www.xfddy.entity.StationManagerUploadEntity;
import com.ralmevan.www.xfddy.manager.AppManager;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SignAddressActivity extends AppCompatActivity implements AMap.OnMapClickListener, AdapterView.OnItemClickListener, SearchView.OnQueryTextListener {

    @BindView(R.id.mapview_setLocation)
    MapView mapView;
    @BindView(R.id.lv_set_address)
    ListView lvAddress;//地址列表
    @BindView(R.id.sv_setLocation)
    SearchView mSearchView;//搜索栏
    @BindView(R.id.tv_set_nodata)
    TextView tvNodata;//空列表提示
    /**
     * Taken from the MapView in init; every map call below assumes it is set.
     */
    private AMap aMap;
    /**
     * Starting point read from the station entity; it stays 0.0 when parsing fails on the first
     * load.
     */
    private double lat;
    private double lng;
    /**
     * Holds the chosen lat, lng and addr as strings. Camera moves, reverse geocoding and list taps
     * overwrite it, and it is read only when confirming.
     */
    StationManagerUploadEntity uploadEntity = new StationManagerUploadEntity();
    /**
     * Backing list for the address ListView, cleared and refilled on each POI search result.
     */
    List<PoiItem> stationpoiItems = new ArrayList<>();
    /**
     * Created once in onCreate and reused as the result intent.
     */
    private Intent intent;
    private StationAddressSelectorListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_address);
        ButterKnife.bind(this);
        // MapView needs the activity lifecycle forwarded, starting here before init asks it for
        // the map.
        mapView.onCreate(savedInstanceState);
        intent = new Intent();
        init();
        AppManager.getAppManager().addActivity(this);

    }

    public void init() {
        if (aMap == null) {
            aMap = mapView.getMap();

        }
        aMap.getUiSettings().setZoomControlsEnabled(false);

        aMap.setOnMapClickListener(this);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        //显示初始签到点
        try {
            // Coordinates arrive as strings, so a bad value throws NumberFormatException. The id
            // is then not set, and the marker below uses whatever lat and lng already held.
            lat = Double.parseDouble(MicroXFStationEntity.getInstance().getNap().getLat());
            lng = Double.parseDouble(MicroXFStationEntity.getInstance().getNap().getLng());
            uploadEntity.setId(MicroXFStationEntity.getInstance().getNap().getId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "坐标错误", Toast.LENGTH_SHORT).show();
        }
        LatLng mLatLng = new LatLng(lat, lng);
        aMap.addMarker(new MarkerOptions()
                .position(mLatLng)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_location))));
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 18));
        // Loads the address and nearby POIs for the starting point at once, without waiting for a
        // camera callback.
        latSearchList(lat, lng);//列表加载
    /*
    *定位初始化
    */
        initListener();
        // Hidden until a POI search returns no items.
        tvNodata.setVisibility(View.GONE);
        adapter = new StationAddressSelectorListAdapter(this,stationpoiItems);
        lvAddress.setAdapter(adapter);
        lvAddress.setOnItemClickListener(this);
        mSearchView.setOnQueryTextListener(this);

        if (mSearchView != null) {
            // Reads SearchView's private mSearchPlate field by reflection to make its background
            // transparent. If the field is absent or inaccessible, the exception is printed and
            // the search box keeps its default look.
            try {     //--拿到字节码
                Class<?> argClass = mSearchView.getClass();
                //--指定某个私有属性
                Field ownField = argClass.getDeclaredField("mSearchPlate");
                //--暴力反射,只有暴力反射才能拿到私有属性
                ownField.setAccessible(true);
                View mView = (View) ownField.get(mSearchView);
                //--设置背景 把搜索框底部那条线去除
                mView.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }


    @OnClick(R.id.tv_sure_address)

    public void onLocationSaveClickListener() {

        // SignSettingActivity reads these keys back with getStringExtra.
        intent.putExtra("lat", uploadEntity.getLat());
        intent.putExtra("lng", uploadEntity.getLng());
        intent.putExtra("addr", uploadEntity.getAddr());
        // The caller only updates its fields on RESULT_OK; the back button finishes without
        // setting a result.
        setResult(RESULT_OK, intent);
        finish();
    }
/*
*列表点击事件
* */

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes stationpoiItems, the list the adapter was built over.
        PoiItem poiItem = stationpoiItems.get(position);
        // Coordinates become strings by concatenation with an empty string, e.g. 30.5 gives
        // "30.5". The address is the title, two spaces, then the snippet.
        uploadEntity.setLat(poiItem.getLatLonPoint().getLatitude() + "");
        uploadEntity.setLng(poiItem.getLatLonPoint().getLongitude() + "");
        uploadEntity.setAddr(poiItem.getTitle() + "  " + poiItem.getSnippet());
        // When this camera move settles, onCameraChangeFinish runs. lat, lng and addr can then be
        // replaced by the camera target and its reverse-geocoded address, and the list reloads
        // around it.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()), 18));
    }

    /*
    *搜索事件
    */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // An empty query only shows a hint and starts no search.
        if (TextUtils.isEmpty(query)) {
            Toast.makeText(this, "请输入你想搜索的内容", Toast.LENGTH_LONG).show();
        } else {
            // The city code comes from the shared location info in LocationManagerUtils, which
            // limits keyword results to that city.
            String cityCode = LocationManagerUtils.locationInfo.getCityCode();
            doSearchQueryWithKeyWord(query, cityCode);//搜索
        }

        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        return false;
    }

    @OnClick(R.id.rl_setlocationback)
    public void onViewClicked() {
        finish();
    }

    /*
                        *定位初始化
                        */
    private void initListener() {
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The camera target is stored as the chosen point as soon as the map stops, before
                // the address lookup returns.
                uploadEntity.setLat(cameraPosition.target.latitude + "");
                uploadEntity.setLng(cameraPosition.target.longitude + "");
                Log.d("LocationModifyActivity1", "onCameraChangeFinish: " + cameraPosition.target.latitude + cameraPosition.target.longitude);
                // Each settled camera move starts a reverse geocode, whose success starts the POI
                // search that refills the list.
                latSearchList(cameraPosition.target.latitude, cameraPosition.target.longitude);
            }
        });

        aMap.setMyLocationEnabled(false);// 不显示定位点

    }

    /*
                        *位置信息转具体列表
                        */
    private void latSearchList(final double latitude, final double longitude) {
        // A new GeocodeSearch is made per call. The query looks within 500 metres of the point, in
        // AMap coordinates.
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 500, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Only result code 1000 with a formatted address is used; any other outcome leaves
                // addr and the list unchanged.
                if (rCode == 1000) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();

                        // Joins city, district, township and neighbourhood with no separators,
                        // replacing any title-and-snippet address from a list tap.
                        uploadEntity.setAddr(regeocodeAddress.getCity() + regeocodeAddress.getDistrict() + regeocodeAddress.getTownship() + regeocodeAddress.getNeighborhood());
                        // The city code from the geocode result scopes the nearby POI search.
                        searchList(latitude, longitude, regeocodeResult.getRegeocodeAddress().getCityCode());
                        Log.d("LocationModifyActivity1", "onRegeocodeSearched: " + regeocodeAddress.getCityCode() + regeocodeAddress.getTownship());
                    }
                }

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {


            }
        });
    }

    /*
 *地址搜索
 */
    protected void doSearchQueryWithKeyWord(String type, String city) {
        PoiSearch.Query query = new PoiSearch.Query(type, "", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(100);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页

        PoiSearch poiSearch = new PoiSearch(this, query);

        // Shares onPoiSearchListener with the nearby search, so keyword results replace whatever
        // list is shown.
        poiSearch.setOnPoiSearchListener(onPoiSearchListener);
        poiSearch.searchPOIAsyn();// 异步搜索

    }

    /*周边搜索
   *
   * */
    private void searchList(double latitude, double longitude, String code) {
        PoiSearch.Query query;
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // The keyword is empty and the types are pipe-separated, so the search matches places of
        // any listed type rather than a name.
        query = new PoiSearch.Query("", "餐饮服务|购物服务|生活服务|" +
                "体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|" +
                "金融保险服务|公司企业|地名地址信息", code);
        PoiSearch poiSearch = new PoiSearch(this, query);
        // Uses the same 500-metre radius as the reverse geocode.
        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(latLonPoint, 500);//设置周边搜索的中心点以及半径

        query.setPageSize(100);// 设置每页最多返回多少条poiitem
        // Only this first page of up to 100 items is ever fetched.
        query.setPageNum(1);// 设置查第一页
        poiSearch.setOnPoiSearchListener(onPoiSearchListener);
        poiSearch.setBound(bound);
        poiSearch.searchPOIAsyn();

    }

    /**
     * One listener serves both keyword and nearby searches, so the response that arrives last
     * decides the list.
     */
    PoiSearch.OnPoiSearchListener onPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int rCode) {
            if (rCode == 1000) {
                if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据
                    // The list is cleared before the items are checked. A null or empty result
                    // therefore leaves it empty, and the no-data text is shown.
                    stationpoiItems.clear();
                    if (poiItems != null && poiItems.size() > 0) {
                        stationpoiItems.addAll(poiItems);
                    }
                    adapter.notifyDataSetChanged();
                    // Scrolls back to the top so the new first item is visible.
                    lvAddress.setSelection(0);
                    if (adapter.getCount() <= 0) {
                        tvNodata.setVisibility(View.VISIBLE);
                    } else {
                        tvNodata.setVisibility(View.GONE);
                    }

                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    @OnClick(R.id.iv_setcurrent_location)
    public void reLocation() {
        // Zooms to 15, then centres on the last location in LocationManagerUtils.locationInfo.
        // Both moves are applied without animation, and the camera listener then reloads the list
        // for the new centre.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(LocationManagerUtils.locationInfo.getLat(), LocationManagerUtils.locationInfo.getLng())));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destroy to the MapView; onResume and onPause below do the same for their
        // lifecycle steps.
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }


}
