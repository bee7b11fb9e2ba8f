/*
 * A station detail screen. onCreate binds the views and sets up a two-tab pager holding a member
 * fragment and an equipment fragment, then requests the station's data for the "napId" intent
 * extra. A successful response posts the member list and station id on EventBus and then fills the
 * header text and the image banner. The floating add button shows only on the equipment tab and
 * opens AddEquipmentActivity for the same station. The navigation icon starts a driving route from
 * the current location to the station, and a banner tap opens a full-screen preview of the station
 * images.
 */
package com.ralmevan.www.xfddy.activity.powermanager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.DutyListActivity;
import com.ralmevan.www.xfddy.entity.StationMember;
import com.ralmevan.www.xfddy.event.NapEvent;
import com.ralmevan.www.xfddy.event.StationEvent;
import com.ralmevan.www.xfddy.fragment.EquipFragment;
import com.ralmevan.www.xfddy.fragment.PowerMemberFragment;
import com.ralmevan.www.xfddy.manager.AppManager;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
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
 * 电站详情
 */

public class PowerSationInfoActivity extends AppCompatActivity implements OnBannerListener {

    /**
     * Its length sets the tab count, and the order must match mFragments: index 0 is members,
     * index 1 is equipment.
     */
    public static final String[] TITLE = {"人员", "器材装备"};
    @BindView(R.id.tv_power_title)
    TextView mPowerTitle;
    @BindView(R.id.banner_station)
    Banner mBanner;
    @BindView(R.id.tab_power)
    TabLayout mTabPower;
    @BindView(R.id.vp_power)
    ViewPager mVpPower;
    @BindView(R.id.tv_paiban)
    TextView mTvPaiban;
    @BindView(R.id.power_station_name)
    TextView mPowerStationName;
    @BindView(R.id.power_station_counts)
    TextView mPowerStationCounts;
    @BindView(R.id.power_fzr)
    TextView mPowerFzr;
    @BindView(R.id.power_fzr_phone)
    TextView mPowerFzrPhone;
    @BindView(R.id.power_station_address)
    TextView mPowerStationAddress;
    @BindView(R.id.power_daohang)
    ImageView mPowerDaohang;
    private String mNapId;
    /**
     * Null until the station request succeeds; onDesert does nothing while it is null.
     */
    private StationMember mStationMember;
    //banner图片集合
    private List<String> urlList = new ArrayList<>();
    /**
     * Built once from urlList on the first banner tap and reused for every later preview.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private AbstractList<Fragment> mFragments = new ArrayList<>();
    private PowerMemberFragment mPowerMemberFragment;
    @BindView(R.id.fa_add_equipment)
    FloatingActionButton faAddEquipment;

    public HttpRequestResultManager allMemberback = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onDone(int result, Exception e) {
            if (result == 1) {
                //获取到成员信息
                mStationMember = (StationMember) ((SFChatException) e).getObj();
                // The member fragment was registered with EventBus in initData before the request
                // was sent, so it can receive this member list.
                EventBus.getDefault().post(new StationEvent(mStationMember.getData().getMemberList()));
                EventBus.getDefault().post(new NapEvent(mStationMember.getData().getNap().getId()));
                // Fills the header and banner only after the events are out. See initInfo for when
                // the banner is skipped.
                initInfo(mStationMember);
            } else {
                // On failure the header and banner stay empty and onDesert stays disabled.
                Toast.makeText(PowerSationInfoActivity.this, "未能获取到数据", Toast.LENGTH_SHORT).show();

            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sation_info);
        // Binding has to come before initData, which uses the pager, tabs and add button.
        ButterKnife.bind(this);

        initData();

        AppManager.getAppManager().addActivity(this);

        // Hidden at first because the pager opens on the member tab; onPageSelected toggles it
        // afterwards.
        faAddEquipment.setVisibility(View.GONE);

        mTvPaiban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PowerSationInfoActivity.this,DutyListActivity.class);
                // The duty list gets the station id under the key "id", not "napId".
                intent.putExtra("id",mNapId);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        //开始轮播
        mBanner.startAutoPlay();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the register call in initData, so the member fragment stops getting events once
        // the screen is destroyed.
        EventBus.getDefault().unregister(mPowerMemberFragment);
    }

    public void initData() {
        mPowerMemberFragment = new PowerMemberFragment();
        EquipFragment mEquipFragment = new EquipFragment();

        // Registered before the request below is sent, so the events posted from allMemberback
        // have a subscriber.
        EventBus.getDefault().register(mPowerMemberFragment);

        mFragments.add(mPowerMemberFragment);
        mFragments.add(mEquipFragment);

        // With only two pages, a limit of 2 keeps both fragments alive when they are off screen
        // instead of recreating them.
        mVpPower.setOffscreenPageLimit(2);
        mVpPower.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                // TITLE always has 2 entries, matching the two fragments added above, so getItem
                // never indexes past mFragments.
                return TITLE == null ? 0 : TITLE.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLE[position];
            }
        });

        mTabPower.setupWithViewPager(mVpPower);

        CommonUtils.setIndicator(mTabPower, 60, 60);

        mNapId = getIntent().getStringExtra("napId");
        HttpRequestManager httpRequestManager = new HttpRequestManager();
        httpRequestManager.getStationAllMember(this, mNapId, allMemberback);

        mVpPower.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the member tab and hides the add button; page 1, the equipment tab,
                // shows it.
                if (position == 0){
                    faAddEquipment.setVisibility(View.GONE);
                }else {
                    faAddEquipment.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void initInfo(StationMember stationMember) {
        //判断请求到的电站信息
        if (stationMember.getData() != null) {
            // When the image list is null, only the banner is left unset.
            if (stationMember.getData().getNapImages() != null) {
                List<StationMember.DataBean.NapImagesBean> napImages = stationMember.getData().getNapImages();
                // Each image's online URL is added to urlList in order, so banner positions match
                // list indexes.
                for (StationMember.DataBean.NapImagesBean napImagesBean : napImages) {
                    urlList.add(napImagesBean.getOnlineUrl());
                }
                initBannerConfig();
            }
            mPowerStationName.setText(stationMember.getData().getNap().getName());
            mPowerTitle.setText(stationMember.getData().getNap().getName());
            mPowerStationAddress.setText(stationMember.getData().getNap().getAddr());
            mPowerFzr.setText("负责人：" + stationMember.getData().getNap().getManager());
            mPowerFzrPhone.setText("负责人电话：" + stationMember.getData().getNap().getManagerMobile());
            // Shows the count the server reports, not the size of the member list.
            mPowerStationCounts.setText("负责成员：" + stationMember.getData().getMemberCount() + "人");
        }
    }

    /**
     * True until the first banner tap copies urlList into selectList.
     */
    private boolean statue = true;

    @OnClick(R.id.power_daohang)
    public void onDesert() {
        if (mStationMember == null) {
            return;
        }
        //导航目标经纬度
        String lat = mStationMember.getData().getNap().getLat();
        String lng = mStationMember.getData().getNap().getLng();
        //开始的点
        Poi start = new Poi(null, new LatLng(LocationManagerUtils.locationInfo.getLat(), LocationManagerUtils.locationInfo.getLng()), "");
        //终点的点
        Poi end = new Poi("", new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)), "");

        // Opens a driving route with no waypoint between start and end.
        AmapNaviPage.getInstance().showRouteActivity(this, new AmapNaviParams(start, null, end, AmapNaviType.DRIVER), callBack);
    }

    /**
     * 导航回调
     */
    private INaviInfoCallback callBack = new INaviInfoCallback() {
        // Every callback here does nothing, and both custom-view methods return null, so no custom
        // view is supplied.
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

    @OnClick(R.id.text_back)
    public void finishActivity() {
        finish();

    }

    @OnClick({R.id.fa_add_equipment})
    public void addEquipment(){
        //跳转到添加装备界面
        Intent intent = new Intent(PowerSationInfoActivity.this, AddEquipmentActivity.class);
        // AddEquipmentActivity reads this extra as the station to attach the new equipment to.
        intent.putExtra("napId",mNapId);
        startActivity(intent);
    }

    /**
     * 初始化banner
     */
    public void initBannerConfig() {
        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new MyImageLoader());
        //设置图片集合
        mBanner.setImages(urlList);
        mBanner.setBackgroundResource(R.color.white);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.DepthPage);
        //设置是否自动轮播（默认为true）
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
        //监听事件
        mBanner.setOnBannerListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();


    }

    /**
     * banner回调的监听事件
     */
    @Override
    public void OnBannerClick(int position) {

        // The copy is made only once, so later taps reuse the same preview list rather than adding
        // the URLs again.
        if(this.statue){

            // 只添加一次，防止重复添加
            for (int i = 0; i < urlList.size(); i++) {

                String url = urlList.get(i);

                // Every banner URL is wrapped as an image entry with a JPEG MIME type.
                LocalMedia localMedia =  new LocalMedia(url,0, PictureMimeType.ofImage(), "image/jpeg");
                selectList.add(localMedia);
            }
            this.statue = false;
        }

        // Opens the preview at the tapped index; since selectList was built from urlList in the
        // same order, that index shows the same image.
        PictureSelector.create(this).externalPicturePreview(position,selectList);

        // Storage permission is requested after the preview is launched. If it is granted the
        // picture library's cache directory is emptied, and if it is denied a toast explains the
        // missing permission.
        RxPermissions rxPermission = new RxPermissions(PowerSationInfoActivity.this);
        rxPermission
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // 有存储权限时清除缓存的图片
                            PictureFileUtils.deleteCacheDirFile(PowerSationInfoActivity.this);
                        } else {
                            Toast.makeText(PowerSationInfoActivity.this , PowerSationInfoActivity.this.getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
