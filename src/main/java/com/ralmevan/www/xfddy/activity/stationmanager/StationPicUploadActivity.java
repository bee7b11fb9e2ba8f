/*
 * Shows the current user's station images in a grid and adds new ones one at a time. On start it
 * fetches the station info; the callback parses it into mEntity and calls init, which fills the
 * grid and only then enables item clicks. A tap opens a single-image picker while fewer than nine
 * images exist. The compressed file is uploaded under the station id. On success the station info
 * is fetched again, which rebuilds the grid, and the picker cache is cleared. The confirm button
 * returns every image's online URL to the caller.
 */
package com.ralmevan.www.xfddy.activity.stationmanager;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.adapter.PicUploadGridViewAdapter;
import com.ralmevan.www.xfddy.entity.MicroXFStationEntity;
import com.ralmevan.www.xfddy.entity.NapImages;
import com.ralmevan.www.xfddy.entity.ResponseEntity;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestService;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StationPicUploadActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.stationmanager_picupload_gridview)
    GridView picGridview;
    /**
     * Null until the first fetch succeeds. The picker can only open after init has set the click
     * listener, so upload code can rely on it.
     */
    private MicroXFStationEntity mEntity;

    /**
     * Passed to the picker as the preselected images and replaced by each picker result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Backing list for the grid adapter, refilled from mEntity on every init.
     */
    private ArrayList<NapImages> napImages = new ArrayList<>();

    /**
     * Receives station info for both the first load and the reload after an upload; result 1 means
     * success.
     */
    HttpRequestResultManager microXFZInfosCallBack = new HttpRequestResultManager() {

        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int value) {

        }

        @Override
        public void onDone(int result, Exception e) {
            if (result == 1) {
                try {
                    // The response JSON is carried by the SFChatException in e; parse errors are
                    // only logged and the grid stays as it was.
                    ResponseEntity<MicroXFStationEntity> microXFStationEntity = new Gson().fromJson(((SFChatException) e).getObj().toString(),
                            new TypeToken<ResponseEntity<MicroXFStationEntity>>() {
                            }.getType());
                    mEntity = microXFStationEntity.getData();
                    init();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // On failure, the detail message of the SFChatException is shown as a toast.
                Toast.makeText(StationPicUploadActivity.this, ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Online URLs collected for the caller when the confirm button is pressed.
     */
    private ArrayList<String> picList = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_station_picupload;
    }

    @Override
    protected void initView(TextView textView, ImageView more, View childView) {
        textView.setText("站点图片上传");
        more.setVisibility(View.INVISIBLE);
        // Views are bound inside the child content view supplied by BaseActivity, not the whole
        // window.
        ButterKnife.bind(this, childView);
        // Fetches station info for MyApplication.user; the response arrives in
        // microXFZInfosCallBack.
        new HttpRequestService<>(MyApplication.user, "http://api.example/app/nap/getNapInfoByUserId")
                .getMicroStationInfo(this, microXFZInfosCallBack);
    }

    public void init() {
        // Clearing first keeps a reload from adding the same images a second time.
        this.napImages.clear();
        napImages.addAll(mEntity.getNapImages());
        // A new adapter is created on each reload instead of notifying the old one.
        PicUploadGridViewAdapter picUploadGridViewAdapter = new PicUploadGridViewAdapter(this, napImages);
        picGridview.setAdapter(picUploadGridViewAdapter);
        picGridview.setOnItemClickListener(this);

    }

    // 列表的点击
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on any cell opens the picker; with nine images, for example, only the limit toast
        // is shown.
        if (napImages.size() >= 9) {
            Toast.makeText(this, "最多只能上传九张图片！", Toast.LENGTH_SHORT).show();
        } else {
            // Single selection with camera and compression turned on; the picked image comes back
            // in onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(StationPicUploadActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)
                    .maxSelectNum(1)                            // 最大图片选择数量 int
                    .imageSpanCount(4)                          // 每行显示个数 int
                    .selectionMode(PictureConfig.SINGLE)        // 单选
                    .previewImage(true)                         // 是否可预览图片 true or false
                    .compressGrade(3)
                    .isCamera(true)                             // 是否显示拍照按钮 ture or false
                    .isZoomAnim(true)                           // 图片列表点击 缩放效果 默认true
                    .compress(true)                             // 是否压缩 true or false
                    .compressMode(1)
                    .glideOverride(160, 160)                    // int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .isGif(false)                               // 是否显示gif图片 true or false
                    .openClickSound(true)                       // 是否开启点击声音 true or false
                    .selectionMedia(selectList)                   // 是否传入已选图片 List<LocalMedia> list
                    .forResult(PictureConfig.CHOOSE_REQUEST);   //结果回调onActivityResult code
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and is ignored.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Single-selection mode gives exactly one item; its compressed path is used
                    // because compression is on.
                    LocalMedia localMedia = selectList.get(0);
                    File file = new File(localMedia.getCompressPath());
                    // Uploads the file under the station id; the outcome arrives in
                    // StationImgUploadCallBack.
                    new HttpRequestManager().uploadStationPic(StationPicUploadActivity.this, mEntity.getNap().getId(), file, new StationImgUploadCallBack());
                    break;
            }
        }
    }

    // 删除一切缓存
    private void clearPicCache(){
        // Clears the picker's cache directory only when WRITE_EXTERNAL_STORAGE is granted;
        // otherwise a toast is shown.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(StationPicUploadActivity.this);
                        } else {
                            Toast.makeText(StationPicUploadActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT)
                                    .show();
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
     * Returns every image's online URL to the caller under the extra "picList", then closes.
     */
    @OnClick(2131296440)
    public void uploadStationPic(){
        // 离开当前界面
        picList.clear();
        Intent intent = new Intent();
        // The loop variable has the same name as the field; the collection being walked is still
        // the field.
        for (NapImages napImages : napImages) {
            picList.add(napImages.getOnlineUrl());
        }
        intent.putStringArrayListExtra("picList",picList);
        setResult(RESULT_OK,intent);
        finish();
    }
    // 图片上传的回调
    private class StationImgUploadCallBack implements HttpRequestResultManager {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int value) {

        }

        @Override
        public void onDone(int result, Exception e) {
            // Only result 2 is treated as failure; any other value shows success, reloads station
            // info (which rebuilds the grid through init) and clears the picker cache.
            if (result == 2) {
                Toast.makeText(StationPicUploadActivity.this, ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(StationPicUploadActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                // 重新初始化界面信息
                new HttpRequestService<>(MyApplication.user, "http://api.example/app/nap/getNapInfoByUserId")
                        .getMicroStationInfo(StationPicUploadActivity.this, microXFZInfosCallBack);
                clearPicCache();
            }
        }
    }
}
