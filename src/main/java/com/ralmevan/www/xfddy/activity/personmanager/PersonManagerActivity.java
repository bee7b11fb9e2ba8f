/*
 * Shows one micro fire station's details: its name, address, manager, image banner and member
 * list. Each onResume sends an HTTP request for the current user's station, and the callback
 * parses the JSON reply with Gson into newEntity and calls init. init refills the image URLs, the
 * banner and the member views from that entity. A banner click turns the URLs into a preview list
 * once per load, opens the picture preview, then asks for storage permission and clears the
 * picture cache if it is granted. The banner's auto play is stopped in onStop.
 */
package com.ralmevan.www.xfddy.activity.personmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.adapter.StationContactsNewAdapter;
import com.ralmevan.www.xfddy.entity.MicroXFStationNewEntity;
import com.ralmevan.www.xfddy.entity.NapImages;
import com.ralmevan.www.xfddy.manager.AppManager;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestService;
import com.ralmevan.www.xfddy.utils.HttpUtils.MyImageLoader;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:消防末端人员管理页面
 */

public class PersonManagerActivity extends AppCompatActivity implements OnBannerListener{

    /**
     * ButterKnife sets these fields in ButterKnife.bind during onCreate, so they are null before
     * that call.
     */
    @BindView(R.id.recycler_person_manager)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_person_title)
    TextView mTvPersonTitle;
    @BindView(R.id.banner_person)
    Banner mBanner;
    @BindView(R.id.person_toolbar)
    Toolbar toolbar;
    @BindView(R.id.person_layout)
    CollapsingToolbarLayout ctlTitle;

    /**
     * Holds the last parsed reply; it stays null until a successful response arrives, and init
     * relies on it being set.
     */
    private MicroXFStationNewEntity newEntity;// 微型消防站信息
    private static final String TAG = "PersonManagerActivity";
    /**
     * Online image URLs from the last loaded reply, in server order; init clears and refills it
     * and the banner shows it.
     */
    private List<String>  urlList = new ArrayList<>();

    /**
     * LocalMedia wrappers for urlList, built on the first banner click after each load and passed
     * to the picture preview.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * These views are looked up with findViewById in onCreate rather than through ButterKnife.
     */
    ImageView mIvAddMember;
    TextView mTvStationName,mTvStationAddress,mTvFzr,mTvFzrPhone,mTvStationCounts;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personmanager);
        // Binding has to come after setContentView, because the view lookups search the layout
        // that call inflates.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        mTvStationName = (TextView) findViewById(R.id.tv_station_name);
        mTvStationAddress = (TextView) findViewById(R.id.tv_station_address);
        mTvFzr = (TextView) findViewById(R.id.tv_fzr);
        mTvFzrPhone = (TextView) findViewById(R.id.tv_fzr_phone);
        mTvStationCounts = (TextView) findViewById(R.id.tv_station_counts);
        mIvAddMember = (ImageView) findViewById(R.id.iv_add_member);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // 请求微型站信息
        HttpRequestService<Object> requestService = new HttpRequestService<Object>(
                MyApplication.user, "http://app.example/app/nap/getNapInfoByUserId");
        // The request runs on every resume, so the page reloads when the user comes back to it,
        // for example after adding a member.
        requestService.getMicroStationInfo(PersonManagerActivity.this, microXFZInfosCallBack);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Auto play is restarted only when initBanner runs again after the next successful load.
        mBanner.stopAutoPlay();
    }

    HttpRequestResultManager microXFZInfosCallBack = new HttpRequestResultManager() {

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int value) {
        }

        // A what of 1 is handled as success: the result is cast to SFChatException and its
        // getObj() text is parsed as the station entity. A failed cast, a failed parse or an error
        // inside init is caught and only printed, so the page keeps its old contents. Any other
        // what shows an error toast.
        @Override
        public void onDone(int what, Exception requestResult) {
            if (what == 1) {
                try {
                    newEntity = new Gson().fromJson(((SFChatException) requestResult).getObj().toString(), MicroXFStationNewEntity.class);
                    init();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(PersonManagerActivity.this, "获取微型消防站信息发生错误，请稍候再试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Stays true until the first banner click copies urlList into selectList. Later clicks reuse
     * that list until init loads the images again.
     */
    private boolean statue = true;
    /**
     * Rebuilds the page from newEntity. It resets statue so that the next banner click rebuilds
     * selectList from the new URLs rather than showing stale images.
     */
    public void init() {

        List<NapImages> napImages = newEntity.getData().getNapImages();
        urlList.clear();
        selectList.clear();
        statue = true;
        for (NapImages image : napImages) {
            urlList.add(image.getOnlineUrl());
            Log.d(TAG, "init: url___"+image.getOnlineUrl());
        }
        mTvPersonTitle.setText(TextUtils.isEmpty(newEntity.getData().getNap().getName()) ? "" : newEntity.getData().getNap().getName());
        // urlList is never null here, so the size check decides: with no images the banner is not
        // started and shows the placeholder background.
        if (urlList != null && urlList.size() > 0) {
            initBanner();
        } else {
            mBanner.setBackgroundResource(R.drawable.no_banner);
        }
        initMemberInfo();
    }

    private void initMemberInfo() {

        final List<MicroXFStationNewEntity.DataBean.MemberListBean> aMemberListNew = newEntity.getData().getMemberList();

        mTvStationName.setText(TextUtils.isEmpty(newEntity.getData().getNap().getName()) ? "" : newEntity.getData().getNap().getName());
        mTvStationAddress.setText(TextUtils.isEmpty(newEntity.getData().getNap().getAddr()) ? "" : newEntity.getData().getNap().getAddr());
        mTvFzr.setText(TextUtils.isEmpty(newEntity.getData().getNap().getManager()) ? "" : "负责人：" + newEntity.getData().getNap().getManager());
        mTvFzrPhone.setText(TextUtils.isEmpty(newEntity.getData().getNap().getManagerMobile()) ? "" : "负责人电话：" + newEntity.getData().getNap().getManagerMobile());
        // The string form of a size is never empty, so the count line is always shown; for
        // example, 3 members gives "站点成员数：3".
        mTvStationCounts.setText(TextUtils.isEmpty(aMemberListNew.size() + "") ? "" : "站点成员数：" + aMemberListNew.size());
        // The listener is set again on every load and replaces the previous one.
        mIvAddMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PersonManagerActivity.this, MemberInfoAddActivity.class));
            }
        });

        // Each load builds a new adapter over the fresh member list.
        StationContactsNewAdapter adapter=new StationContactsNewAdapter(this,aMemberListNew);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Every setting is applied before start(); the click listener is attached after start.
     */
    private void initBanner() {
        mBanner.setBackgroundResource(R.color.white);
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
        //图片点击监听
        mBanner.setOnBannerListener(this);
    }

    @OnClick(R.id.ll_back)
    public void finishActivity(){
        finish();
    }

    /**
     * position indexes urlList, and selectList is built in the same order, so the preview opens on
     * the clicked image. For example, with 3 URLs, clicking the second image gives position 1,
     * which previews the second LocalMedia.
     */
    @Override
    public void OnBannerClick(int position) {
        if (statue) {
            for (int i = 0; i < urlList.size(); i++) {
                String imgUrl = urlList.get(i);
                LocalMedia localMedia=new LocalMedia(imgUrl,0,PictureMimeType.ofImage(),"image/jpeg");
                selectList.add(localMedia);
            }
            statue = false;
        }
        PictureSelector.create(PersonManagerActivity.this)
                .externalPicturePreview(position, selectList);//预览图片

        // 申请存储权限
        RxPermissions permissions = new RxPermissions(this);
        // The permission result arrives asynchronously, after the preview has already been
        // launched. If it is granted the picture cache directory is emptied; if it is denied a
        // toast explains that permission is needed.
        permissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(PersonManagerActivity.this);
                        } else {
                            Toast.makeText(PersonManagerActivity.this,
                                    PersonManagerActivity.this.getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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
