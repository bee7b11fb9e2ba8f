/*
 * Drives the duty roll-call result screen for one station: it shows the station's details from the
 * launching intent, loads its on-duty members into a checkable list, lets the user attach up to
 * three photos, and submits the result. initView binds the views, then builds both lists and the
 * select-all box in initPic, then loads data in initData. The member adapter's check map is the
 * shared state: its keys are read as positions into mUserList. Picked photos flow from the picture
 * selector's result into selectList and the grid adapter. subRollcall then reads both and uploads
 * them.
 */
package com.ralmevan.www.xfddy.activity.rollcall;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.adapter.FullyGridLayoutManager;
import com.ralmevan.www.xfddy.adapter.GridImageAdapter;
import com.ralmevan.www.xfddy.adapter.RollCallSubAdapter;
import com.ralmevan.www.xfddy.callback.OnItemViewClickListener;
import com.ralmevan.www.xfddy.entity.RollCallNaps;
import com.ralmevan.www.xfddy.entity.RollCallUser;
import com.ralmevan.www.xfddy.entity.RollcallResult;
import com.ralmevan.www.xfddy.event.RollcallEvent;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RollcallResultActivity extends BaseActivity implements OnItemViewClickListener {

    @BindView(R.id.tv_rollcall_result_rank)
    TextView mTvRank;
    @BindView(R.id.tv_rollcall_result_station)
    TextView mTvStation;
    @BindView(R.id.tv_rollcall_result_address)
    TextView mTvAddress;
    @BindView(R.id.recyclerView_result_member)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerView_result_pic)
    RecyclerView mRecyclerPic;
    @BindView(R.id.btn_sure_submit)
    Button mBtnSub;
    @BindView(R.id.cb_all_check)
    CheckBox mCheckBox;
    @BindView(R.id.tv_empty_text)
    TextView mTvEmptyText;

    /**
     * Keeps one Boolean check state per member position, read through getMap by both the submit
     * step and the select-all sync.
     */
    private RollCallSubAdapter mRollCallSubAdapter;
    /**
     * The list object handed to the member adapter is only ever filled in place, never reassigned;
     * the fetch callback adds to it and then calls notifyDataSetChanged.
     */
    private List<RollCallUser.DataBean> mUserList = new ArrayList<>();
    /**
     * Replaced wholesale by each selector result and passed back via selectionMedia, so reopening
     * the gallery starts from the current picks.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Org id of the station being called. It is used for the member fetch, the submitted result
     * and the success event.
     */
    private String mNapId;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_rollcall_result;
    }

    @Override
    protected void initView(TextView mTitle, ImageView iv_more, View view) {
        mTitle.setText("值班点名");
        iv_more.setVisibility(View.INVISIBLE);
        // Views must be bound before initPic runs because it configures them. initPic must run
        // before initData so the adapter exists when the fetch callback notifies it.
        ButterKnife.bind(this,view);

        initPic();
        initData();
    }

    private void initPic() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(RollcallResultActivity.this));
        //选择人的适配器
        mRollCallSubAdapter = new RollCallSubAdapter(RollcallResultActivity.this, mUserList);
        mRecyclerView.setAdapter(mRollCallSubAdapter);
        mRollCallSubAdapter.setOnItemClickListener(this);

        //全选
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckBox.isChecked()) {
                    mRollCallSubAdapter.initCheck(true);
                } else {
                    mRollCallSubAdapter.initCheck(false);
                }
            }
        });

        // Lays the photo grid out four per row; the limit of 3 here matches maxSelectNum(3) in the
        // gallery call.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(RollcallResultActivity.this,
                4, GridLayoutManager.VERTICAL, false);
        mRecyclerPic.setLayoutManager(manager);
        mRecyclerPic.setNestedScrollingEnabled(true);

        adapter = new GridImageAdapter(RollcallResultActivity.this, onAddPicClickListener);
        adapter.setSelectMax(3);
        mRecyclerPic.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList directly, so the grid positions must line up with
                // the stored selection; with no picks the tap is ignored.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    // Only a type that maps to 1 opens the full-screen preview; every other media
                    // type falls to default and does nothing.
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(RollcallResultActivity.this).externalPicturePreview(position, selectList);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // Asks for storage write permission once per screen creation. If granted, the picture
        // selector's cache directory is cleared; if denied, only a toast is shown and picking is
        // still offered.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(RollcallResultActivity.this);
                        } else {
                            Toast.makeText(RollcallResultActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave selectList and the grid unchanged; only a CHOOSE_REQUEST result
        // replaces them.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void initData() {
        // Both extras are read without defaults, so the caller must supply napListBean for the
        // station fields and org id to be set.
        String mPosition = getIntent().getStringExtra("mPosition");
        RollCallNaps.DataBean napListBean = (RollCallNaps.DataBean) getIntent().getSerializableExtra("napListBean");
        mTvStation.setText(napListBean.getOrgName());
        mTvAddress.setText(napListBean.getOrgAddress());
        mTvRank.setText(mPosition);

        mNapId = napListBean.getOrgId();

        HttpRequestManager httpRequestManager = new HttpRequestManager();
        httpRequestManager.getRollCallUser(mNapId, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int status, Exception e) {
                // Status 1 means success, and the response object rides inside the exception
                // argument as getObj. Any other status shows that exception's detail message
                // instead.
                if (status == 1) {
                    RollCallUser rollCallUser = (RollCallUser) ((SFChatException) e).getObj();
                    if (rollCallUser != null && rollCallUser.getData() != null) {
                        // An empty member list shows the empty-state text and hides select-all,
                        // since there is nobody to check.
                        if (rollCallUser.getData().size() <= 0) {
                            mTvEmptyText.setText("本次点名无在岗人员");
                            mCheckBox.setVisibility(View.INVISIBLE);
                        } else {
                            //获取人员列表
                            mUserList.addAll(rollCallUser.getData());
                            //刷新适配器
                            mRollCallSubAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    Toast.makeText(RollcallResultActivity.this, ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 选择图片
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(RollcallResultActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)
                    .maxSelectNum(3)
                    .minSelectNum(1)
                    .imageSpanCount(3)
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

    /**
     * Cleared at the start of every submit so repeated taps do not accumulate ids from earlier
     * attempts.
     */
    private List<String> selectUserId = new ArrayList<>();

    /**
     * 提交
     */
    @OnClick(R.id.btn_sure_submit)
    public void subRollcall() {

        //清空数据
        selectUserId.clear();
        //获取选择状态的Map集合
        Map<Integer, Boolean> map = mRollCallSubAdapter.getMap();
        //遍历获取未选中人员的userId
        for (int i = 0; i < map.size(); i++) {
            boolean status = map.get(i);
            if (!status) {
                selectUserId.add(mUserList.get(i).getUserId());
            }
        }

        //由于可以同时可以选择3张图，所以数组内可以存放多文件
        File[] files = new File[adapter.getList().size()];
        String[] filekeys = new String[adapter.getList().size()];
        for (int i = 0; i < adapter.getList().size(); i++) {
            files[i] = new File(adapter.getList().get(i).getCompressPath());
        }
        for (int i = 0; i < files.length; i++) {
            filekeys[i] = files[i].getName();
        }

        RollcallResult mResult = new RollcallResult();
        String userIds = CommonUtils.stringListToString(selectUserId);
        mResult.setUserIds(userIds);
        mResult.setOrgId(mNapId);
        // Sends the total member count alongside the unchecked ids, so the two together describe
        // the whole roll call.
        mResult.setUserSize(mUserList.size());
        HttpRequestService httpRequestService = new HttpRequestService(mResult, "http://api.example/rollCall/0106005.jpi");
        httpRequestService.subRollCallResult(RollcallResultActivity.this, files, filekeys,  new HttpRequestResultManager() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int status, Exception e) {
                // On success the org id is broadcast through EventBus so other screens can react,
                // and this screen closes. A failure leaves the screen open so the user can retry.
                if (status == 1) {
                    Toast.makeText(RollcallResultActivity.this, "点名结果提交成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RollcallEvent(mNapId));
                    finish();
                } else {
                    Toast.makeText(RollcallResultActivity.this, ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Applies the row's selection change first, then recomputes select-all from the updated map.
     */
    @Override
    public void onItemViewClick(int position, View view) {
        //选中状态
        mRollCallSubAdapter.setSelectItem(position);
        //获取全部的选择状态
        Map<Integer, Boolean> map = mRollCallSubAdapter.getMap();
        //遍历判断全选框的状态
        for (int i = 0; i < map.size(); i++) {
            boolean status = map.get(i);
            if (status == false){
                mCheckBox.setChecked(false);
                break;
            }else{
                mCheckBox.setChecked(true);
            }
        }
    }

}
