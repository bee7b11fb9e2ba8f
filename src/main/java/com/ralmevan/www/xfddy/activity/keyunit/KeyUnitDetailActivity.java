/*
 * Shows the detail page of one key unit, identified by the "unitId" and "unitName" extras.
 * onCreate binds the views, sends the detail request and builds the three tab pages. On success
 * the response is posted over EventBus as a KeyUnitEvent and a VrEvent for the pages, and refresh
 * then fills the header texts, the single-image banner and the drill and familiar badges. The
 * loaded data in mData and mKeyUnitInfo is shared with the add-drill button and the navigation
 * button, which return or show a toast while it is still absent. The first tab fragment is
 * registered with EventBus in initFragments and unregistered in onDestroy.
 */
package com.ralmevan.www.xfddy.activity.keyunit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.KeyUnitInfo;
import com.ralmevan.www.xfddy.event.KeyUnitEvent;
import com.ralmevan.www.xfddy.event.VrEvent;
import com.ralmevan.www.xfddy.fragment.keyunit.DrawingFragment;
import com.ralmevan.www.xfddy.fragment.keyunit.KeyUnitInfoFragment;
import com.ralmevan.www.xfddy.fragment.keyunit.ReservePlanFragment;
import com.ralmevan.www.xfddy.html.AddDrill;
import com.ralmevan.www.xfddy.manager.AppManager;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.MyImageLoader;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 重点单位详情页面
 */
public class KeyUnitDetailActivity extends FragmentActivity implements OnBannerListener{

    /**
     * Tab titles; their length is what getCount returns, so it must equal the number of fragments
     * added to mFragments in initFragments, or getItem would index past the end of the list.
     */
    public static final String[] TITLE = { "基本信息", "实战演练", "实况详情"};
    // 用于返回监听
    @BindView(R.id.keyunit_back)
    LinearLayout llBack;

    // 用于tab 标签
    @BindView(R.id.tab_keyunit)
    TabLayout mTabKeyUnit;
    // 用于切换fragment
    @BindView(R.id.vp_keyunit)
    ViewPager mVpKeyUnit;

    @BindView(R.id.tv_paiban)
    TextView tvPaiban;
    // 用于装载fragment
    private AbstractList<Fragment> mFragments = new ArrayList<>();

    // 滚动图片banner
    @BindView(R.id.banner_keyunit) Banner mBanner;
    // 图片的url
    private List<String> urlList = new ArrayList<>();

    // 绑定重点单位名称
    @BindView(R.id.power_station_name) TextView mKeyUnitName;
    // 绑定重点单位的顶部标题名称
    @BindView(R.id.tv_keyunit_title) TextView mKeyUnitTitle;
    // 绑定重点单位的名称
    private String mUnitName;
    // 绑定重点单位的id
    private String mUnitId;
    // 绑定重点单位的地址
    @BindView(R.id.power_station_address) TextView mKeyUnitAddress;
    /**
     * Detail record from the last successful response, set only in refresh; it stays null until
     * then, which the add-drill button checks before opening AddDrill.
     */
    private KeyUnitInfo.DataBean mData;
    // 绑定重点单位负责人
    @BindView(R.id.power_fzr) TextView mKeyUnitFzr;
    // 绑定重点单位负责人电话
    @BindView(R.id.power_fzr_phone) TextView mPowerFzrPhone;
    // 管辖单位
    @BindView(R.id.power_station_counts) TextView mKeyUnitGroup;
    // 路线导航
    @BindView(R.id.power_daohang) ImageView mkeyUnitDaohang;
    /**
     * Full response object, assigned in onDone even when its data is null; the navigation button
     * reads the unit's coordinates from it.
     */
    private KeyUnitInfo mKeyUnitInfo;
    /**
     * Kept as a field so that the same instance registered with EventBus in initFragments can be
     * unregistered in onDestroy.
     */
    private KeyUnitInfoFragment mFragment;
    /**
     * Status flags taken from the "drill" and "familiar" extras, false when absent; refresh turns
     * them into the two badges.
     */
    private boolean mIsDrilled;
    private boolean mIsFamiliared;
    @BindView(R.id.power_station_drill) TextView mTvDrill;
    @BindView(R.id.power_station_familiar) TextView mTvFamiliar;

    /**
     * Wrap-content params with zero margins, applied to the familiar badge only when the unit is
     * already drilled.
     */
    private LinearLayout.LayoutParams mLayoutParams;

    /**
     * Row that holds both badges; it is hidden when both flags are true.
     */
    @BindView(R.id.ll_drill) LinearLayout mLlDrill;

    /**
     * Order matters here: the views must be bound before initData and initFragments use them, and
     * the extras must be read before initData sends mUnitId.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_unit_detail);
        ButterKnife.bind(this);
        tvPaiban.setVisibility(View.GONE);

        // A missing extra leaves mUnitId null, and that null is passed unchanged to the detail
        // request.
        mUnitId = getIntent().getStringExtra("unitId");
        mUnitName = getIntent().getStringExtra("unitName");
        mIsDrilled = getIntent().getBooleanExtra("drill", false);
        mIsFamiliared = getIntent().getBooleanExtra("familiar", false);

        mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(0, 0, 0, 0);

        // 保存重点单位的id
        setUnitId(mUnitId);
        // 初始化数据
        initData();

        initFragments();

        // Passes the loaded record's id and name to AddDrill, not the intent extras.
        findViewById(R.id.fa_add_drill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 数据尚未加载时不跳转
                if (mData == null) {
                    return;
                }
                Intent intent = new Intent(KeyUnitDetailActivity.this, AddDrill.class);
                intent.putExtra("unitId", mData.getId());
                intent.putExtra("orgName", mData.getName());
                startActivity(intent);
            }
        });


        //把当前的activity添加到activity容器中
        AppManager.getAppManager().addActivity(this);

    }

    /**
     * These accessors let code holding this activity read the unit id, the unit name and the
     * loaded record; getData returns null until the first successful load.
     */
    public String getUnitId() {
        return mUnitId;
    }

    public void setUnitId(String id) {
        mUnitId = id;
    }

    /**
     * 进入页面刷新数据信息
     */
    private void initData() {
        // Requests the unit detail; onStart and onProgress do nothing, so only onDone acts on the
        // result.
        HttpRequestManager request = new HttpRequestManager();
        // 请求重点单位的详细数据
        request.getKeyUnitInfo(mUnitId, new HttpRequestResultManager() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int reason, Exception e) {
                // Reason 1 means success, and the payload travels inside the exception, so e must
                // then be an SFChatException whose getObj is a KeyUnitInfo.
                if (reason == 1){
                    mKeyUnitInfo = (KeyUnitInfo) ((SFChatException)e).getObj();
                    // An empty payload ends the callback silently: no events are posted and the
                    // views keep their layout defaults.
                    if (mKeyUnitInfo == null || mKeyUnitInfo.getData() == null) {
                        return;
                    }
                    // The VrEvent carries the unit's othersJson string unchanged, and both events
                    // are posted before refresh updates this activity's own views.
                    String jsonStr = mKeyUnitInfo.getData().getOthersJson();
                    // 把重点单位的信息通过eventbus发送，供子类fragment使用
                    EventBus.getDefault().post(new KeyUnitEvent(mKeyUnitInfo));

                    // vr 地址
                    EventBus.getDefault().post(new VrEvent(jsonStr));
                    // 刷新重点单位信息
                     refresh(mKeyUnitInfo);
                } else {
                    // Any other reason only shows a toast; mData keeps its previous value.
                    Toast.makeText(KeyUnitDetailActivity.this, "获取重点单位失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public KeyUnitInfo.DataBean getData() {
        return mData;
    }

    public String getUnitName() {
        return mUnitName;
    }
    /**
     * Copies the record into mData and the header views. Each label keeps its prefix and shows
     * nothing after it when the value is empty, so an empty address gives just "地址：". The title
     * and the name both use the unitName extra, not the record's name.
     */
    private void refresh(KeyUnitInfo powerStaionInfo) {

        if (powerStaionInfo != null && powerStaionInfo.getData() != null){
            mData = powerStaionInfo.getData();
            initBannerConfig(mData);
            mKeyUnitTitle.setText(mUnitName);
            mKeyUnitName.setText(mUnitName);
            mKeyUnitAddress.setText(TextUtils.isEmpty(mData.getAddress())?"地址：":"地址："+mData.getAddress());
            mKeyUnitFzr.setText(TextUtils.isEmpty(mData.getFirePrincipal())?"负责人：":"负责人："+mData.getFirePrincipal());
            mKeyUnitGroup.setText(TextUtils.isEmpty(mData.getSquadronName())?"管辖单位：":"管辖单位："+mData.getSquadronName());
            mPowerFzrPhone.setText(TextUtils.isEmpty(mData.getFirePrincipalPhone())?"负责人电话：":"负责人电话："+mData.getFirePrincipalPhone());

            // Badge rules, traced for drilled true and familiar false: the drill badge keeps its
            // layout text, the familiar badge gets the zero-margin params and reads 待熟悉 on orange,
            // and the row stays visible. With both flags true the row is hidden.
            mLlDrill.setVisibility(View.VISIBLE);
            if (!mIsDrilled){
                mTvDrill.setText("待演练");
                mTvDrill.setBackgroundResource(R.drawable.rectangle_shape_red);
            } else {
                mTvFamiliar.setLayoutParams(mLayoutParams);
            }
            if (!mIsFamiliared){
                mTvFamiliar.setText("待熟悉");
                mTvFamiliar.setBackgroundResource(R.drawable.rectangle_shape_orange);
            }
            if (mIsDrilled && mIsFamiliared){
                mLlDrill.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 设置banner轮播图
     */
    public void initBannerConfig(KeyUnitInfo.DataBean imgUrls) {
        // The list is cleared first so repeated loads do not pile up images; the banner always
        // gets exactly one entry, whatever getPicUrl returns.
        urlList.clear();
        String imgUrl = imgUrls.getPicUrl();
        urlList.add(imgUrl);
        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new MyImageLoader());
        //设置图片集合
        mBanner.setImages(urlList);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
        // Set after start, so a tap on the image calls OnBannerClick with that image's position.
        mBanner.setOnBannerListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-scroll resumes when the page becomes visible again.
        mBanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with onStart, so the banner stops scrolling while the page is not visible.
        mBanner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the EventBus registration made in initFragments; without it the bus would keep
        // a reference to the fragment after the page closes.
        EventBus.getDefault().unregister(mFragment);
    }

    /**
     * 初始化FragmentPagerAdapter
     */
    public void initFragments() {


        // The bus registers this exact instance, which is also the first page in the pager, so
        // KeyUnitEvent subscribers in it act on the page the user sees.
        mFragment = new KeyUnitInfoFragment();
        EventBus.getDefault().register(mFragment);
        // 电子预案
        ReservePlanFragment reservePlanFragment = new ReservePlanFragment();
        // 图解定位
        DrawingFragment drawingFragment = new DrawingFragment();
        // 把三个fragment 装到集合中
        mFragments.add(mFragment);
        // A fragment's position in mFragments is its page index and is paired with the TITLE entry
        // at the same index.
        mFragments.add(reservePlanFragment);
        mFragments.add(drawingFragment);

        //设置viewpager预加载数量
        mVpKeyUnit.setOffscreenPageLimit(3);
        // An offscreen limit of 3 covers more than the two neighbours any of three pages can have,
        // so every page stays created once the pager has built it.
        mVpKeyUnit.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            //根据position数值,返回相应的fragment对象
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt fragment; FragmentPagerAdapter asks for it only when the
                // fragment manager holds no instance for that position yet.
                return mFragments.get(position);
            }

            //这个方法对应是的pager的个数
            @Override
            public int getCount() {
                // TITLE is a non-null constant, so this always returns 3.
                return TITLE == null ? 0 : TITLE.length;
            }

            //这个方法会返回页面的标题
            @Override
            public CharSequence getPageTitle(int position) {
                return TITLE[position];
            }
        });

        // Builds one tab per page from getPageTitle and keeps tab selection and swiping in step.
        mTabKeyUnit.setupWithViewPager(mVpKeyUnit);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //跳转到导航页
        mkeyUnitDaohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs both coordinates as non-empty strings; if anything is missing,
                // only a toast is shown.
                if(mKeyUnitInfo == null || mKeyUnitInfo.getData() == null ||
                        TextUtils.isEmpty(mKeyUnitInfo.getData().getLat())||
                        TextUtils.isEmpty(mKeyUnitInfo.getData().getLng())){
                    Toast.makeText(KeyUnitDetailActivity.this,"该重点单位经纬度为空",Toast.LENGTH_SHORT).show();
                }else{
                    String lat=mKeyUnitInfo.getData().getLat();
                    String lng=mKeyUnitInfo.getData().getLng();
                    // The route starts at the position held in LocationManagerUtils.locationInfo
                    // and ends at the unit. Its string coordinates are parsed, so "30.5" and
                    // "114.3" give LatLng(30.5, 114.3), and a non-numeric string throws
                    // NumberFormatException here.
                    Poi start = new Poi(null,new LatLng(LocationManagerUtils.locationInfo.getLat(),LocationManagerUtils.locationInfo.getLng()), "");
                    Poi end = new Poi("",new LatLng(Double.parseDouble(lat),Double.parseDouble(lng)), "");
                    // The null second argument means no waypoints, and AmapNaviType.DRIVER
                    // requests a driving route.
                    AmapNaviPage.getInstance().showRouteActivity(KeyUnitDetailActivity.this,new AmapNaviParams(start,null, end, AmapNaviType.DRIVER),callBack);


                }

            }
        });
    }

    /**
     * Navigation listener passed to showRouteActivity; it ignores every event and returns null
     * from both custom-view hooks.
     */
    private INaviInfoCallback callBack = new INaviInfoCallback() {

        @Override
        public void onInitNaviFailure() {

        }

        @Override
        public View getCustomNaviBottomView() {
            return null;
        }

        @Override
        public void onGetNavigationText(String text) {

        }

        @Override
        public void onLocationChange(AMapNaviLocation location) {

        }

        @Override
        public void onArriveDestination(boolean isEmulatorNavi) {

        }

        @Override
        public void onStartNavi(int type) {

        }

        @Override
        public void onCalculateRouteSuccess(int[] routeIds) {

        }

        @Override
        public void onCalculateRouteFailure(int errorCode) {

        }

        @Override
        public void onStopSpeaking() {

        }

        @Override
        public void onReCalculateRoute(int type) {

        }

        @Override
        public void onExitPage(int type) {

        }

        @Override
        public void onStrategyChanged(int strategy) {

        }

        @Override
        public View getCustomNaviView() {
            return null;
        }

        @Override
        public void onArrivedWayPoint(int index) {

        }
    };

    /**
     * statue stays true until the first banner click fills selectList from urlList; later clicks
     * reuse that list without rebuilding it.
     */
    private boolean statue = true;
    private List<LocalMedia> selectList = new ArrayList<>();
    @Override
    public void OnBannerClick(int position) {
        if (statue){
            for (int i = 0; i < urlList.size(); i++){
                String logoUrl = urlList.get(i);
                // Each URL becomes an image LocalMedia with duration 0 and MIME type image/jpeg,
                // as the preview expects.
                LocalMedia localMedia = new LocalMedia(logoUrl, 0, PictureMimeType.ofImage(), "image/jpeg");
                selectList.add(localMedia);
            }
            statue = false;
        }
        // The preview opens at the tapped banner index within selectList.
        PictureSelector.create(this).externalPicturePreview(position, selectList);
        RxPermissions permissions = new RxPermissions(this);
        // After the preview starts, write-storage permission is requested. If it is granted, the
        // picture library's cache directory is cleared; otherwise the picture_jurisdiction string
        // is shown. Errors and completion are ignored.
        permissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(KeyUnitDetailActivity.this);
                } else {
                    Toast.makeText(KeyUnitDetailActivity.this,
                            getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
