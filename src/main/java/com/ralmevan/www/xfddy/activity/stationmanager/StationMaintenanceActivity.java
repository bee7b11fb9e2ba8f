/*
 * Shows one micro fire station's details, fetched for the current user, and lets the user edit
 * them. Each onResume sends a request. Its callback parses the JSON reply into a
 * MicroXFStationEntity, stores it both in entity and as the shared singleton instance, then calls
 * init to fill the text fields and the banner's URL list. Taps open child activities, or open
 * dialogs that build a StationManagerUploadEntity and send it; their callbacks copy the sent
 * values into the views when resultCode is 1. Banner taps open a full-screen preview built from
 * urlList, then ask for storage permission to clear the picture cache.
 */
package com.ralmevan.www.xfddy.activity.stationmanager;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.entity.MicroXFStationEntity;
import com.ralmevan.www.xfddy.entity.Nap;
import com.ralmevan.www.xfddy.entity.NapImages;
import com.ralmevan.www.xfddy.entity.ResponseEntity;
import com.ralmevan.www.xfddy.entity.StationManagerUploadEntity;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestService;
import com.ralmevan.www.xfddy.utils.HttpUtils.MyImageLoader;
import com.ralmevan.www.xfddy.view.ChangeAddressDialog;
import com.ralmevan.www.xfddy.view.OtherInfoDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnBannerListener so banner taps reach OnBannerClick. initBanner registers the
 * listener only when at least one image URL exists.
 */
public class StationMaintenanceActivity extends BaseActivity implements OnBannerListener {
    @BindView(R.id.stationmanager_banner)
    Banner mBanner;//轮播
    @BindView(R.id.stationmanager_tv_address)
    TextView tvStationName;//站点
    @BindView(R.id.stationmanager_tv_pictureupload)
    ImageView tvPictureUpload;//图片上传
    @BindView(R.id.stationmanager_tv_location_modify)
    RelativeLayout tvLocationModify;//位置维护
    @BindView(R.id.stationmanager_tv_addressdetail)
    TextView tvLocationAddressDetail;//详细地址
    @BindView(R.id.stationmanager_tv_location_lat)
    TextView tvLocationLat;//纬度
    @BindView(R.id.stationmanager_tv_location_lng)
    TextView tvLocationLng;//经度
    @BindView(R.id.stationmanager_tv_tel)
    TextView tvOtherTel;//电话
    @BindView(R.id.stationmanager_tv_remark)
    TextView tvRemark;//备注
    /**
     * Set only by microXFZInfosCallBack after a successful fetch and null before that, which is
     * why modifyOther checks it before reading the nap id. init reads it without a check and is
     * called only right after it is set.
     */
    private MicroXFStationEntity entity;//微型消防站实体类
    /**
     * Request codes that tell onActivityResult which child returned. Only LOCATION_MODIFY (0) has
     * a case there; a PIC_UPLOAD (2) result is not read.
     */
    private static final int LOCATION_MODIFY = 0;
    private static final int PIC_UPLOAD = 2;
    /**
     * Online image URLs in the order of getNapImages. Both the banner and the preview list are
     * built from it, so a banner position is also an index into it.
     */
    private List<String> urlList = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * True means selectList must be rebuilt from urlList before the next preview; init sets it
     * back to true after every successful fetch.
     */
    private boolean statue = true;
    /**
     * Kept as a field so the anonymous button listeners in changeAddress can read its text and
     * dismiss it.
     */
    private ChangeAddressDialog changeAddressDialog;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_station_maintenance;
    }

    @Override
    protected void initView(TextView tv_navgation_title, ImageView iv_nagavation_more, View mViewChild) {
        tv_navgation_title.setText("站点维护");
        iv_nagavation_more.setVisibility(View.INVISIBLE);
        // Binds the @BindView fields and @OnClick handlers against the child content view, so
        // those fields stay null until this call.
        ButterKnife.bind(this, mViewChild);
    }

    /**
     * Needs entity and its nap to be non-null. Each text field shows the nap value, or an empty
     * string when that value is null or empty; for example, a null getPhone() leaves tvOtherTel
     * blank. It then rebuilds urlList from the station images and redraws the banner.
     */
    public void init() {
        // Cleared before appending so that a repeated fetch does not add the same URLs twice.
        urlList.clear();
        statue = true;
        Nap nap = entity.getNap();
        tvStationName.setText(TextUtils.isEmpty(nap.getName()) ? "" : nap.getName());
        tvLocationAddressDetail.setText(TextUtils.isEmpty(nap.getAddr()) ? "" : nap.getAddr());
        tvLocationLat.setText(TextUtils.isEmpty(nap.getLat()) ? "" : nap.getLat());
        tvLocationLng.setText(TextUtils.isEmpty(nap.getLng()) ? "" : nap.getLng());
        tvOtherTel.setText(TextUtils.isEmpty(nap.getPhone()) ? "" : nap.getPhone());
        tvRemark.setText(TextUtils.isEmpty(nap.getRemark()) ? "" : nap.getRemark());
        ArrayList<NapImages> napImages = entity.getNapImages();
        // A null or empty image list leaves urlList empty, so initBanner shows the placeholder
        // background instead of starting the banner.
        if (napImages != null && napImages.size() > 0) {
            for (NapImages picture : napImages) {
                urlList.add(picture.getOnlineUrl());
            }
        }
        initBanner();
    }

    /**
     * With URLs, starts an auto-playing banner that advances every 3000 ms with a depth-page
     * transition and loads images through MyImageLoader. With none, it only sets the no_banner
     * drawable as the background.
     */
    private void initBanner() {
        Logger.e(urlList.toString());
        if (urlList.size() > 0) {
            mBanner.setBackgroundResource(R.color.white);
            mBanner.setBannerStyle(1);
            mBanner.setImageLoader(new MyImageLoader());
            mBanner.setBannerAnimation(Transformer.DepthPage);
            mBanner.isAutoPlay(true);
            mBanner.setDelayTime(3000);
            mBanner.setImages(urlList);
            mBanner.start();
            // Registered only in this branch, so the placeholder banner never calls OnBannerClick.
            mBanner.setOnBannerListener(this);
        } else {
            mBanner.setBackgroundResource(R.drawable.no_banner);
        }
    }

    @OnClick({R.id.stationmanager_ll_setting, R.id.stationmanager_tv_pictureupload, R.id.stationmanager_tv_location_modify, R.id.stationmanager_tv_other_modify})
    public void modifyViewsOnClickListener(View view) {
        switch (view.getId()) {
            case R.id.stationmanager_ll_setting:
                setSignAddress();
                break;
            case R.id.stationmanager_tv_location_modify:
                stationLocationModify();
                break;
            case R.id.stationmanager_tv_pictureupload:
                stationPicUpload();
                break;

        }
    }

    private void setSignAddress() {
        Intent intent = new Intent(this, SignSettingActivity.class);
        startActivity(intent);
    }

    private void stationPicUpload() {
        Intent intent = new Intent(this, StationPicUploadActivity.class);
        // The result of this activity is not read. New pictures appear through the fetch that
        // onResume makes when this screen comes back.
        startActivityForResult(intent, PIC_UPLOAD);
    }

    private void stationLocationModify() {
        Intent intent = new Intent(this, StationManagerLocationModifyActivity.class);
        startActivityForResult(intent, LOCATION_MODIFY);
    }

    /**
     * Only RESULT_OK results are handled. The LOCATION_MODIFY extras lat, lng and addr were already
     * saved by StationManagerLocationModifyActivity; they are displayed here, and the refetch in
     * onResume shows the same saved values. changeAddress later sends the displayed lat and lng.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LOCATION_MODIFY:
                    String lat = data.getStringExtra("lat");
                    String lng = data.getStringExtra("lng");
                    String addr = data.getStringExtra("addr");
                    tvLocationAddressDetail.setText(addr);
                    tvLocationLat.setText(lat);
                    tvLocationLng.setText(lng);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        urlList.clear();
        // Runs on the first show and on every return from a child activity, so the station is
        // fetched again each time. Clearing urlList here empties the list even before the reply
        // arrives.
        HttpRequestService httpRequestService = new HttpRequestService(MyApplication.user, "http://app.example/app/nap/getNapInfoByUserId");
        httpRequestService.getMicroStationInfo(this, microXFZInfosCallBack);
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }

    /**
     * selectList is rebuilt from urlList on the first tap after each fetch, while statue is true.
     * Later taps reuse that list until the next fetch. Each URL is wrapped as a jpeg image item.
     * The picture cache is cleared
     * right after the preview is opened.
     */
    @Override
    public void OnBannerClick(int position) {
        if (statue) {
            selectList.clear();
            for (int i = 0; i < urlList.size(); i++) {
                String s = urlList.get(i);
                // Each URL becomes an image item with duration 0 and a jpeg mime type, so the
                // preview treats it as a still picture.
                LocalMedia media = new LocalMedia(s, 0, PictureMimeType.ofImage(), "image/jpeg");
                selectList.add(media);
            }
            statue = false;
        }
        // position is the banner index. It matches selectList because both lists follow urlList
        // order.
        PictureSelector.create(this).externalPicturePreview(position, selectList);
        clearPicCache();
    }

    @OnClick(R.id.rl_modify_other)
    public void modifyOther() {
        dialog = new OtherInfoDialog(this);
        dialog.setmTitle("其他信息");
        // Only the two buttons close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnNegtiveBtnListener("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnPositiveBtnListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = dialog.getEt_phone().getText().toString();
                String remark = dialog.getEt_remark().getText().toString();
                // entity is null until a fetch has succeeded. The dialog then closes with a
                // failure message and nothing is sent.
                if (entity == null) {
                    Toast.makeText(StationMaintenanceActivity.this, "信息修改失败，请稍候再试", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }
                // Stored in a field because otherInfoUploadCallBack reads it to show the sent
                // phone and remark. It carries only phone, remark and the nap id.
                mBean = new StationManagerUploadEntity();
                mBean.setPhone(phone);
                mBean.setRemark(remark);
                mBean.setId(entity.getNap().getId());
                System.out.println(phone+remark);
                HttpRequestService httpRequestService = new HttpRequestService(mBean, "http://app.example/app/nap/napEditOther");
                httpRequestService.StationManagerOtherInfoUpload(StationMaintenanceActivity.this,otherInfoUploadCallBack);
                // Closed as soon as the request is issued, without waiting for its result.
                dialog.dismiss();
            }
        });
        dialog.show();
        // Filled after show() with the phone and remark currently on screen, so the user edits the
        // displayed values.
        dialog.getEt_phone().setText(tvOtherTel.getText().toString());
        dialog.getEt_remark().setText(tvRemark.getText().toString());
    }

    @OnClick(R.id.rl_address_show)
    public void changeAddress(){
        // Sends the edited address together with the latitude and longitude currently displayed,
        // which may have come from onActivityResult. The nap id is read from the
        // MicroXFStationEntity singleton, which the fetch callback sets together with entity.
        changeAddressDialog = new ChangeAddressDialog(this);
        changeAddressDialog.setmTitle("修改站点地址");
        changeAddressDialog.setEtStationAddressText(tvLocationAddressDetail.getText().toString());
        changeAddressDialog.setCanceledOnTouchOutside(false);
        changeAddressDialog.setOnNegtiveBtnListener("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAddressDialog.dismiss();
            }
        });
        changeAddressDialog.setOnPositiveBtnListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = changeAddressDialog.getEtStationAddress().getText().toString();
                // Without a fetched nap there is no id to send, so the dialog closes with a
                // failure message.
                if (MicroXFStationEntity.getInstance().getNap() == null) {
                    Toast.makeText(StationMaintenanceActivity.this, "信息修改失败，请稍候再试", Toast.LENGTH_SHORT).show();
                    changeAddressDialog.dismiss();
                    return;
                }
                // Kept in a field so LocationInfoModifyCallBack can show the address that was
                // sent.
                stationManagerUploadEntity = new StationManagerUploadEntity();

                stationManagerUploadEntity.setId(MicroXFStationEntity.getInstance().getNap().getId());
                stationManagerUploadEntity.setAddr(address);
                stationManagerUploadEntity.setLat(tvLocationLat.getText().toString());
                stationManagerUploadEntity.setLng(tvLocationLng.getText().toString());
                HttpRequestService httpRequestService = new HttpRequestService(stationManagerUploadEntity,"http://app.example/app/nap/napEditAddr");
                httpRequestService.editStationInfo(StationMaintenanceActivity.this,new LocationInfoModifyCallBack());
                changeAddressDialog.dismiss();
            }
        });
        changeAddressDialog.show();
    }

    //修改位置回调
    private class LocationInfoModifyCallBack implements HttpRequestResultManager {


        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onDone(int resultCode, Exception result) {
            if (resultCode == 1) {
                tvLocationAddressDetail.setText(stationManagerUploadEntity.getAddr());
            }
        }
    }

    /**
     * On resultCode 1, result is an SFChatException whose getObj() holds the reply JSON. A
     * TypeToken keeps the generic type ResponseEntity<MicroXFStationEntity> for Gson. Any other
     * code shows getDetailMessage as a toast.
     */
    HttpRequestResultManager microXFZInfosCallBack = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onDone(int resultCode, Exception result) {
            if (resultCode == 1) {
                try {
                    ResponseEntity<MicroXFStationEntity> microXFStationEntity = new Gson().fromJson(((SFChatException) result).getObj().toString(), new TypeToken<ResponseEntity<MicroXFStationEntity>>() {
                    }.getType());
                    // The singleton is set first for changeAddress, and entity is set before init
                    // because init reads it. An exception in parsing or in init, for example from
                    // null data, is caught and only printed.
                    MicroXFStationEntity.setInstance(microXFStationEntity.getData());
                    entity = microXFStationEntity.getData();
                    init();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(StationMaintenanceActivity.this, ((SFChatException) result).getDetailMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Asks for WRITE_EXTERNAL_STORAGE through RxPermissions. If granted, it deletes
     * PictureSelector's cache directory files. If refused, it shows the picture_jurisdiction
     * message.
     */
    private void clearPicCache() {
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(StationMaintenanceActivity.this);
                        } else {
                            Toast.makeText(StationMaintenanceActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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

    /**
     * Replaced with a new dialog on every modifyOther tap; its anonymous listeners read this
     * field.
     */
    private OtherInfoDialog dialog;
    private StationManagerUploadEntity mBean;
    /**
     * On resultCode 1, copies phone and remark from mBean into the views and shows the success
     * text. Any other code shows the generic failure message and leaves the views unchanged.
     */
    HttpRequestResultManager otherInfoUploadCallBack = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onDone(int resultCode, Exception result) {
            if (resultCode == 1) {
                try {
                    tvOtherTel.setText(mBean.getPhone());
                    tvRemark.setText(mBean.getRemark());
                    Toast.makeText(StationMaintenanceActivity.this, getString(R.string.stationPowerModify_Success), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(StationMaintenanceActivity.this, "信息修改失败，请稍候再试", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Holds the last address edit that was sent; LocationInfoModifyCallBack reads its address on
     * success.
     */
    StationManagerUploadEntity stationManagerUploadEntity;
}
