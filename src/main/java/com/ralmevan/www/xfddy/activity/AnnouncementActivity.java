/*
 * Lets the user write a notice with a title, body, optional images and a receiving scope, then
 * sends it through HttpRequestManager.sendNotice. The image grid adapter and the gallery picker
 * share selectList: the picker is opened with it as preselection, and its result replaces it in
 * onActivityResult under request code 188. The radio group sets type ("xf" for the first choice,
 * "all" otherwise). On submit the fields are checked, the selected images' compressed files are
 * collected, and a reported status of 1 shows a toast and resets the form through clearAllData.
 */
package com.ralmevan.www.xfddy.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.adapter.FullyGridLayoutManager;
import com.ralmevan.www.xfddy.adapter.GridImageAdapter;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.DebugUtil;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AnnouncementActivity extends BaseActivity {
    /**
     * Tag for the debug log that records how many images came back from the picker.
     */
    private static final String TAG = AnnouncementActivity.class.getSimpleName();
    @BindView(R.id.et_notice_title)
    EditText mEtNoticeTitle;
    @BindView(R.id.et_notice_content)
    EditText mEtNoticeContent;
    @BindView(R.id.rg_select)
    RadioGroup mRadioGroup;
    @BindView(R.id.recycler_notice_pic)
    RecyclerView mRecyclerView;
    @BindView(R.id.java)
    RadioButton mRadioButton;
    private GridImageAdapter adapter;
    /**
     * Current image selection. It is shown by the grid adapter, passed to the picker as
     * preselection, and read on submit to build the upload files.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Receiving scope sent with the notice, "xf" or "all". It is set only by the radio group
     * listener, which initListener fires by checking the first button.
     */
    private String type;

    /**
     * Opens the image gallery for one to nine pictures with compression on, preselecting whatever
     * selectList holds at click time. The result returns to onActivityResult under code 188.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(AnnouncementActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)
                    .maxSelectNum(9)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(2)// 多选
                    .previewImage(true)// 是否可预览图片
                    .compressGrade(3)// luban压缩档次
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .compressMode(1)// 压缩模式
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .isGif(false)// 是否显示gif图片
                    .openClickSound(true)// 是否开启点击声音
                    .selectionMedia(selectList)// 是否传入已选图片
                    .forResult(188);// 图片选择请求码
        }
    };
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_announcement;
    }

    @Override
    protected void initView(TextView title, ImageView help, View view) {
        title.setText("通知公告");
        help.setVisibility(View.GONE);
        ButterKnife.bind(this);
        // The bound radio button is labelled with the logged-in user's organization name from
        // MyApplication.user.
        mRadioButton.setText(MyApplication.user.getOrgName());
        initRecycler();
        initListener();
    }

    private void initRecycler() {
        // Four-column grid; setSelectMax(9) below matches the picker's maxSelectNum of 9.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(true);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(9);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards the get(position) below, so a tap while nothing is selected does nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // Only media type 1 (an image) opens the external preview at the tapped
                    // position; any other type is ignored.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(AnnouncementActivity.this).externalPicturePreview(position, selectList);
                            break;
                    }
                }
            }

        });
        //权限
        RxPermissions permissions = new RxPermissions(this);
        // Asks for storage permission at startup. If it is granted, the picture library's cache
        // directory is deleted; if it is denied, a toast is shown. Errors and completion are
        // ignored.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(AnnouncementActivity.this);
                        } else {
                            Toast.makeText(AnnouncementActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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

    private void initListener() {
        // The listener is set before the first child is checked, so that check fires it and type
        // starts as "xf".
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkID) {
                // The checked button's index inside the group decides the scope: index 0 gives
                // "xf", any other index gives "all".
                View checkView = radioGroup.findViewById(checkID);
                int checkPosition = radioGroup.indexOfChild(checkView);
                if (checkPosition == 0) {
                    type = "xf";
                } else {
                    type = "all";
                }
            }
        });
        ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick skips this block and keeps the old selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    DebugUtil.i(TAG, "onActivityResult:" + selectList.size());
                    break;
            }
        }
    }

    @OnClick(R.id.btn_submit_notice)
    public void onSubmitNoticeClick() {
        // Checks run in this order: title, then content, then type. The first empty one shows its
        // toast and nothing is sent.
        if (TextUtils.isEmpty(mEtNoticeTitle.getText().toString())) {
            Toast.makeText(this, "请填入标题", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mEtNoticeContent.getText().toString())) {
            Toast.makeText(this, "请填入通知内容", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(type)) {
            Toast.makeText(this, "请选择接收单位", Toast.LENGTH_SHORT).show();
        } else {
            String content = mEtNoticeContent.getText().toString();
            String title = mEtNoticeTitle.getText().toString();
            // Parallel arrays of equal length. For example, two selected images give files[0] and
            // files[1] built from their compressed paths (compress(true) is set on the picker),
            // and filekeys holds each file's name. With no selection both arrays are empty.
            File[] files = new File[selectList.size()]; //文件数组
            String[] filekeys = new String[selectList.size()]; //文件键值
            for (int i = 0; i < selectList.size(); i++) {
                files[i] = new File(selectList.get(i).getCompressPath());
            }
            for (int i = 0; i < files.length; i++) {
                filekeys[i] = files[i].getName();
            }
            new HttpRequestManager().sendNotice(AnnouncementActivity.this, MyApplication.user.getUserId(), title, content, type, files, filekeys, new HttpRequestResultManager() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onDone(int status, Exception ex) {
                    // Status 1 is treated as success: a toast is shown and the form is cleared.
                    // Any other status shows the detail message taken from ex.
                    if (status == 1) {
                        Toast.makeText(AnnouncementActivity.this, "通知发送成功", Toast.LENGTH_SHORT).show();
                        clearAllData();
                    } else {
                        Toast.makeText(AnnouncementActivity.this, ((SFChatException) ex).getDetailMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    /**
     * Resets the form after a successful send. It empties both text fields, returns focus to the
     * title, empties the image selection and refreshes the grid. It also checks the first radio
     * button, which sets type back to "xf" through the listener if another button was checked.
     */
    private void clearAllData() {
        mEtNoticeTitle.setText("");
        mEtNoticeContent.setText("");
        mEtNoticeTitle.setFocusable(true);
        mEtNoticeTitle.requestFocus();
        selectList.clear();
        ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
        adapter.notifyDataSetChanged();
    }
}
