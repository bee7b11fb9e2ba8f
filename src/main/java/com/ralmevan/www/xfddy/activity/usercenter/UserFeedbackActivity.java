/*
 * Collects a feedback report: a type picked from a server-supplied list, a text description and
 * one to nine compressed images, then sends them. initView binds the views, sets up the image grid
 * and the storage permission request, and starts fetching the type list. Picked images return
 * through onActivityResult, which replaces selectList. The type popup fills typesMap and types;
 * onItemClick and the submit branch then read them, so a type name can be mapped to its value only
 * after the popup has been opened.
 */
package com.ralmevan.www.xfddy.activity.usercenter;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.adapter.FullyGridLayoutManager;
import com.ralmevan.www.xfddy.adapter.GridImageAdapter;
import com.ralmevan.www.xfddy.entity.AddUserFeedBack;
import com.ralmevan.www.xfddy.entity.UserFeedBackTypeGet;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestService;
import com.ralmevan.www.xfddy.utils.NetWorkAndGPSUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.DebugUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目名称：xfddy
 * 类描述：用户反馈
 */

public class UserFeedbackActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.feedBack_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_feedBackSubmit)
    Button btnFeedBackSubmit;
    @BindView(R.id.tv_feedback_type)
    TextView tvFeedbackType;
    @BindView(R.id.iv_userFeedback_selectType)
    ImageView ivUserFeedbackSelectType;
    @BindView(R.id.rl_userFeedbackType)
    RelativeLayout rlUserFeedbackType;
    @BindView(R.id.et_feedback_massage)
    EditText etFeedbackMassage;

    private static final String TAG = "UserFeedbackActivity";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_user_feedback;
    }

    @Override
    protected void initView(TextView tvTitle, ImageView ivSetting, View childContentView) {
        tvTitle.setText("用户反馈");
        ivSetting.setVisibility(View.INVISIBLE);
        // Views are looked up inside the child content view only; init must come after this
        // because it uses mRecyclerView.
        ButterKnife.bind(this, childContentView);
        init();
        // The type list arrives asynchronously; until onDone succeeds, typeList stays the empty
        // list from its initializer.
        getFeedBackTypeData();
    }

    private void getFeedBackTypeData() {
        new HttpRequestManager().getUserFeedBackType(this, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onDone(int result, Exception e) {
                // Result 1 is the success case; the parsed response is carried inside the
                // exception object, so it is cast to SFChatException to read it. Any other result
                // leaves typeList unchanged.
                if (result == 1) {
                    UserFeedBackTypeGet feedBackTypeGet = (UserFeedBackTypeGet) ((SFChatException) e).getObj();
                    typeList = feedBackTypeGet.getData().getSuggestType();
                }
            }
        });

    }

    private GridImageAdapter gridImageAdapter;
    /**
     * The current picked images; it is replaced, not appended, whenever the picker returns, and is
     * passed back to the picker so earlier picks start out selected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    public void init() {
        // Four columns per row, scrolling vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(true);

        gridImageAdapter = new GridImageAdapter(this, onAddPicClickListener);
        gridImageAdapter.setList(selectList);
        // The same cap of 9 as maxSelectNum in the picker below.
        gridImageAdapter.setSelectMax(9);
        mRecyclerView.setAdapter(gridImageAdapter);
        gridImageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList directly; clicks are ignored while nothing has been
                // picked.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    // Only media type 1 opens the full-screen preview of the whole list, starting
                    // at the clicked item; any other type does nothing.
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(UserFeedbackActivity.this).externalPicturePreview(position, selectList);
                            break;
                    }
                }
            }
        });

        // Only one permission is requested, so requestEach emits a single result whose name
        // matches the check below.
        RxPermissions permissions = new RxPermissions(this);
        permissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (permission.granted) {
                                // 用户已经同意该权限
                                Logger.i("获取权限成功");
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那 下次再次启动时，还会提示请求权限的对话框
                                Toast.makeText(UserFeedbackActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                            } else {
                                // Reached when the permission is denied and the system will no
                                // longer show its own prompt, so a dialog explains the need and
                                // its button calls CommonUtils.
                                AlertDialog.Builder customerDialog = new AlertDialog.Builder(UserFeedbackActivity.this);
                                customerDialog.setTitle("友情提示");
                                customerDialog.setMessage("系统检测到您没有同意App读取内存卡权限，以致我们应用无法正常工作，请同意我们的权限");
                                customerDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        CommonUtils.getAppDetailSettingIntent(UserFeedbackActivity.this);
                                    }
                                }).show();
                            }
                        }
                    }
                });
    }

    /**
     * Opens the gallery for images only, allowing 1 to 9 picks shown 4 per row, with the camera
     * and compression on and cropping off. Compression matters because submit reads each item's
     * compressed path. The result returns to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(UserFeedbackActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)// 主题样式设置 具体参考 values/styles
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .compressGrade(3)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .compressMode(1)
                    .glideOverride(160, 160)
                    .isGif(false)
                    .openClickSound(true)
                    .selectionMedia(selectList)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any result code other than OK, leaves selectList and the grid as
        // they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    gridImageAdapter.setList(selectList);
                    gridImageAdapter.notifyDataSetChanged();
                    DebugUtil.i(TAG, "onActivityResult:" + selectList.size());
                    break;
            }
        }
    }

    @OnClick({R.id.rl_userFeedbackType, R.id.btn_feedBackSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_feedBackSubmit:
                // Checks run in order: network, type, description, then images. The first one that
                // fails shows its own toast, and nothing is sent.
                if (NetWorkAndGPSUtils.checkNet(this)) {
                    if (!TextUtils.isEmpty(tvFeedbackType.getText().toString())) {
                        // length() counts raw characters, so text of only spaces passes this check
                        // and is trimmed to an empty string when sent.
                        if (etFeedbackMassage.length() > 0) {
                            if (selectList.size() > 0) {
                                AddUserFeedBack addUserFeedBack = new AddUserFeedBack();
                                addUserFeedBack.setUserId(MyApplication.user.getUserId());
                                addUserFeedBack.setSuggest(etFeedbackMassage.getText().toString().trim());
                                // The shown name is mapped back to the value the server expects
                                // through typesMap, which is filled when the type popup opens.
                                addUserFeedBack.setType(typesMap.get(tvFeedbackType.getText().toString().trim()));
                                //上传图片
                                File[] files = new File[gridImageAdapter.getList().size()];
                                String[] filekeys = new String[gridImageAdapter.getList().size()];
                                //把图片放在file中
                                for (int i = 0; i < gridImageAdapter.getList().size(); i++) {
                                    files[i] = new File(gridImageAdapter.getList().get(i).getCompressPath());
                                }
                                for (int i = 0; i < files.length; i++) {
                                    // Each key is the file's own name, so keys line up index by
                                    // index with files.
                                    filekeys[i] = files[i].getName();
                                }
                                HttpRequestService<AddUserFeedBack> httpRequestService = new HttpRequestService<>(addUserFeedBack, "http://app.example/app/user/addFeedBack");
                                httpRequestService.addUserFeedBack(this, files, filekeys
                                        , new HttpRequestResultManager() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onProgress(int value) {

                                            }

                                            @Override
                                            public void onDone(int result, Exception e) {
                                                // On success the page closes after the toast; on
                                                // failure the toast shows the detail message from
                                                // the SFChatException passed in.
                                                if (result == 1) {
                                                    Toast.makeText(UserFeedbackActivity.this, "反馈意见已提交", Toast.LENGTH_SHORT).show();
                                                    finish();
                                                } else {
                                                    Toast.makeText(UserFeedbackActivity.this, ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            } else {
                                Toast.makeText(UserFeedbackActivity.this, "请上传图片", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(UserFeedbackActivity.this, "请输入情况描述", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(UserFeedbackActivity.this, "请选择反馈类型", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(UserFeedbackActivity.this, "请检查你的网络", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_userFeedbackType:
                // A new popup is built on each tap; the field keeps the latest one so that
                // onItemClick can dismiss it.
                popupwindow = new PopupWindow();
                View viewL = LayoutInflater.from(UserFeedbackActivity.this).
                        inflate(R.layout.group_item, null);
                ListView listview = (ListView) viewL.findViewById(R.id.lv_groupname);
                // An empty typeList means the type request has not succeeded yet, or has failed,
                // so a toast is shown instead of the popup.
                if (typeList != null && typeList.size() > 0) {
                    int size = typeList.size();
                    types = new String[size];
                    // Each type's name is shown and also mapped to its value. If two types share a
                    // name, both rows appear, but typesMap keeps the value of the later one.
                    for (int i = 0; i < typeList.size(); i++) {
                        UserFeedBackTypeGet.DataBean.SuggestTypeBean suggestTypeBean = typeList.get(i);
                        typeName = suggestTypeBean.getName();
                        typeValue = suggestTypeBean.getValue();
                        typesMap.put(typeName,typeValue);
                        types[i] = typeName;
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(UserFeedbackActivity.this,
                            android.R.layout.simple_list_item_1, types);
                    listview.setAdapter(adapter);
                    listview.setOnItemClickListener(this);
                    popupwindow.setContentView(viewL);
                    //设置它的背景颜色；
                    ColorDrawable drawable = new ColorDrawable(Color.WHITE);
                    popupwindow.setBackgroundDrawable(drawable);
                    //设置宽度
                    popupwindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    //设置高度
                    popupwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                    //设置popupWindow可以获取焦点
                    popupwindow.setFocusable(true);
                    // 设置popupWindow外部是否可点击
                    popupwindow.setOutsideTouchable(false);
                    //显示位置
                    popupwindow.showAsDropDown(ivUserFeedbackSelectType);
                } else {
                    Toast.makeText(this, "获取类型数据异常，请检查网络", Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

    /**
     * State shared between onViewClicked and onItemClick: types is indexed by the clicked row, and
     * typesMap turns a shown name into the value sent on submit.
     */
    private PopupWindow popupwindow;
    List<UserFeedBackTypeGet.DataBean.SuggestTypeBean> typeList = new ArrayList<>();
    String typeName;
    String typeValue;
    Map<String,String> typesMap = new HashMap<>();
    String[] types;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // types is the same array the popup's adapter was built from, so position picks the
        // clicked row's name; an empty name keeps the previous choice on screen.
        if (!TextUtils.isEmpty(types[position])) {
            tvFeedbackType.setText(types[position]);
        }
        popupwindow.dismiss();
    }
}
