/*
 * Lets the user move a station's map position and choose its address, then saves both and returns
 * them to the calling screen. On start it reads the station from the MicroXFStationEntity
 * singleton, marks it on the AMap map and reverse-geocodes that point. Each time the camera stops,
 * its target goes into uploadEntity; reverse geocoding sets the address, then a 500 m nearby POI
 * search refills the list. A keyword search fills the same list. Picking an entry moves the camera
 * and sets poiAddrChosen, so the geocoder keeps the entry's address. Saving posts uploadEntity
 * and, on success, returns lat, lng and addr.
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
import com.amap.api.services.core.AMapException;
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
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestService;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class StationManagerLocationModifyActivity extends AppCompatActivity implements AMap.OnMapClickListener,
        AdapterView.OnItemClickListener, SearchView.OnQueryTextListener {

    /**
     * The station's stored coordinates, read in init and used only for the first marker, camera
     * move and reverse geocoding; a value that fails to parse stays 0.0.
     */
    double lat;
    double lng;
    String addr;
    // Set when a listed place is chosen, so the next reverse geocoding keeps its addr.
    private boolean poiAddrChosen;
    @BindView(R.id.stationmanager_locationmodify_mapview)
    MapView mapView;
    /**
     * Taken from mapView once in init and reused by every map call below.
     */
    AMap aMap;
    /**
     * Request body for the save call: init sets only the id, while camera stops, list picks and
     * geocoding fill in lat, lng and addr. The result extras are also read from it.
     */
    StationManagerUploadEntity uploadEntity = new StationManagerUploadEntity();
    @BindView(R.id.lv_address)
    ListView lvAddress;
    // 有数据之后显示的
    List<PoiItem> stationpoiItems = new ArrayList<>();
    private StationAddressSelectorListAdapter adapter;

    @BindView(R.id.searchView)
    SearchView mSearchView;

    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stationmanager_location_modify);
        // 控件绑定
        ButterKnife.bind(this);
        // The MapView must get onCreate before getMap is used; onResume, onPause and onDestroy
        // below forward the rest of the lifecycle.
        mapView.onCreate(savedInstanceState);
        init();
        AppManager.getAppManager().addActivity(this);
    }

    public void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);// 隐藏缩放控件 +的按钮
        aMap.setOnMapClickListener(this);// 设置地图的点击监听
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);// 设置为地图模式
        // If parsing lat fails, lng is not set either, and a toast is shown.
        uploadEntity.setId(MicroXFStationEntity.getInstance().getNap().getId());
        try {
            lat = Double.parseDouble(MicroXFStationEntity.getInstance().getNap().getLat());
            lng = Double.parseDouble(MicroXFStationEntity.getInstance().getNap().getLng());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "坐标错误", Toast.LENGTH_SHORT).show();
        }
        addr = MicroXFStationEntity.getInstance().getNap().getAddr();
        LatLng mLatLng = new LatLng(lat, lng);
        // 设置自定义的标图标
        aMap.addMarker(new MarkerOptions().position(mLatLng).icon(BitmapDescriptorFactory.
                fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_location))));
        // Zoom level 18 is close street level; the same zoom is used when a list entry is picked.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 18));
        // Loads the address list around the stored point before the user moves the map.
        latSearchList(lat, lng);
        // From here on, every camera stop rewrites uploadEntity's coordinates and refreshes the
        // list.
        initListener();
        tvNodata.setVisibility(View.GONE);
        // 设置适配器
        adapter = new StationAddressSelectorListAdapter(this, stationpoiItems);
        lvAddress.setAdapter(adapter);
        lvAddress.setOnItemClickListener(this);
        // 点击查询
        mSearchView.setOnQueryTextListener(this);
        // 设置下划线透明
        if (mSearchView != null) {
            try {
                // Reads the private SearchView field mSearchPlate by reflection to clear its
                // background; if the field is absent or renamed, the exception is only logged and
                // the default underline stays.
                Field field = mSearchView.getClass().getDeclaredField("mSearchPlate");
                field.setAccessible(true);
                View mView = (View) field.get(mSearchView);
                mView.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // 地图点击的监听
    @Override
    public void onMapClick(LatLng latLng) {
    }

    // 坐标保存
    @OnClick(R.id.tv_sure)
    public void onLocationSaveClickListener() {
        // Sends uploadEntity as it stands at this moment; the outcome arrives in
        // LocationInfoModifyCallBack.
        new HttpRequestService<StationManagerUploadEntity>(uploadEntity,
                "http://api.example/app/nap/napEditAddr")
                .editStationInfo(this, new LocationInfoModifyCallBack());
        // Removes the marker and any other overlays as soon as the request is sent, before its
        // result is known.
        aMap.clear();
    }

    // 列表点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes stationpoiItems directly, because the adapter shows that same list in
        // the same order.
        PoiItem poiItem = stationpoiItems.get(position);
        uploadEntity.setLat(poiItem.getLatLonPoint().getLatitude() + "");
        uploadEntity.setLng(poiItem.getLatLonPoint().getLongitude() + "");
        // The stored address is title, two spaces, then snippet; for example title "A" and snippet
        // "B" give "A  B".
        uploadEntity.setAddr(poiItem.getTitle() + "  " + poiItem.getSnippet());
        // When the camera settles, onCameraChangeFinish stores the camera target as lat and lng.
        // Once reverse geocoding returns, it keeps the addr set just above.
        poiAddrChosen = true;
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(poiItem.getLatLonPoint().getLatitude(),
                poiItem.getLatLonPoint().getLongitude()), 18));
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Keyword search is limited to the city code held in LocationManagerUtils.locationInfo; an
        // empty query only shows a toast.
        if (!TextUtils.isEmpty(query)) {
            String cityCode = LocationManagerUtils.locationInfo.getCityCode();
            doSearchQueryWithKeyWord(query, cityCode);
        } else {
            Toast.makeText(this, "请输入你想搜索的内容", Toast.LENGTH_LONG).show();
        }
        // Returning false leaves SearchView free to run its own default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    // 返回
    @OnClick(R.id.rl_locationback)
    public void onViewClicked() {
        finish();
    }



    private void initListener() {
        //对amap添加移动地图事件监听器  手动地图
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The camera target becomes the saved coordinates as strings; for example 30.5 +
                // "" gives "30.5".
                uploadEntity.setLat(cameraPosition.target.latitude + "");
                uploadEntity.setLng(cameraPosition.target.longitude + "");
                Log.d("LocationModifyActivity1", "onCameraChangeFinish: " + cameraPosition.target.latitude +
                        cameraPosition.target.longitude);
                // Each stop of the camera starts a new reverse geocode, which then starts a new
                // nearby search.
                latSearchList(cameraPosition.target.latitude, cameraPosition.target.longitude);
            }
        });
        aMap.setMyLocationEnabled(false);  // 关闭定位图层
    }

    // 逆地址解析  根据坐标获取地址和城市
    private void latSearchList(double lat, double lng) {
        // A new GeocodeSearch is made per call; the query asks for the address within 500 m of the
        // point, with AMap coordinates.
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lng),
                500f, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Failed or empty results are ignored, so addr and the list keep their previous
                // values.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                        // The flag is used once: the first geocode after a list pick keeps that
                        // pick's address and clears the flag.
                        if (poiAddrChosen) {
                            poiAddrChosen = false;
                        } else {
                            // City, district, township and neighborhood are joined with no
                            // separator into the saved address.
                            uploadEntity.setAddr(regeocodeAddress.getCity() + regeocodeAddress.getDistrict() +
                                    regeocodeAddress.getTownship() + regeocodeAddress.getNeighborhood());
                        }
                        // 周边搜索
                        searchList(lat, lng, result.getRegeocodeAddress().getCityCode());
                        Log.d("LocationModifyActivity1", "onRegeocodeSearched: " + regeocodeAddress.getCityCode() +
                                regeocodeAddress.getTownship());
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
    }



    /**
     * POI查询
     */
    protected void doSearchQueryWithKeyWord(String keyWord, String cityCode) {
        // An empty type string and one page of 100 mean at most 100 results, from the first page
        // only.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", cityCode);
        query.setPageSize(100);   // 设置每页的返回的最多条数
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(onPoiSearchListener);
        poiSearch.searchPOIAsyn();
    }

    // poi查询异步搜索的监听
    PoiSearch.OnPoiSearchListener onPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult result, int rCode) {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                if (result != null && result.getQuery() != null) {
                    // 取得搜索到的poiitems
                    List<PoiItem> poiItems = result.getPois();
                    // Clearing first means a null or empty result leaves the list empty and shows
                    // the no-data text.
                    stationpoiItems.clear();
                    if (poiItems != null && poiItems.size() > 0) {
                        stationpoiItems.addAll(poiItems);
                    }
                    adapter.notifyDataSetChanged();
                    // Scrolls back to the top so new results are seen from their first item.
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

    /**
     * 周边搜索
     */
    private void searchList(double lat, double lng, String cityCode) {
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);// 中心点
        // Category names joined with "|" are passed as the POI type, so the search matches any of
        // them.
        String keyWord = "餐饮服务|购物服务|生活服务|"
                + "体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|"
                + "金融保险服务|公司企业|地名地址信息";
        // 第一个参数表示搜索字符串 第二个参数表示poi搜索类型第三个表示poi搜索区域（空字符串代表全国）
        PoiSearch.Query poiQuery = new PoiSearch.Query("", keyWord, cityCode);
        // 当前Activity和上一个步骤设置好的PoiSearch.Query对象
        PoiSearch poiSearch = new PoiSearch(this, poiQuery);
        // 创建PoiSearch.SearchBound对象，设置周边搜索的中心点和半径，中心点需要是LatLonPoint类型的参数
        PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(latLonPoint, 500);
        poiQuery.setPageSize(100);
        poiQuery.setPageNum(1);
        poiSearch.setOnPoiSearchListener(onPoiSearchListener);
        // 设置搜索边界
        poiSearch.setBound(searchBound);
        poiSearch.searchPOIAsyn();
    }

    @OnClick(R.id.station_relocation)
    public void reLocation() {
        // 回到当前定位位置
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(LocationManagerUtils.locationInfo.getLat(), LocationManagerUtils.locationInfo.getLng())));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    /**
     * 坐标保存 回调函数
     */
    private class LocationInfoModifyCallBack implements HttpRequestResultManager {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int value) {
        }

        @Override
        public void onDone(int result, Exception e) {
            // Only result 1 counts as success; then lat, lng and addr are returned as strings from
            // uploadEntity before finishing. Any other value shows the failure toast, and e is not
            // read.
            if (result == 1) {
                Intent intent = new Intent();
                intent.putExtra("lat", uploadEntity.getLat());
                intent.putExtra("lng", uploadEntity.getLng());
                intent.putExtra("addr", uploadEntity.getAddr());
                setResult(RESULT_OK, intent);
                finish();
                Toast.makeText(StationManagerLocationModifyActivity.this, getString(R.string.stationLocationModify_Scuess),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(StationManagerLocationModifyActivity.this, getString(R.string.stationLocationModify_Failed),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
