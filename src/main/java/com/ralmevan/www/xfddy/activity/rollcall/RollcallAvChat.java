/*
 * Shows one station chosen for roll call and lets the user video-call its members before recording
 * the result. The intent supplies a rank position and a serializable station bean, and the
 * station's org id is sent to the server. On success, the returned users fill a five-column grid.
 * Tapping a user starts a video call when the network is up and shows the confirm button, whose
 * click forwards the position and bean to RollcallResultActivity and closes this screen.
 */
package com.ralmevan.www.xfddy.activity.rollcall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.adapter.RollUserAdapter;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.RollCallNaps;
import com.ralmevan.www.xfddy.entity.RollCallUser;
import com.ralmevan.www.xfddy.im.avchat.activity.AVChatActivity;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.util.List;

public class RollcallAvChat extends BaseActivity {
    /**
     * Station sent by the caller under "napListBean"; it is read in initData and passed on
     * unchanged when the user confirms.
     */
    private RollCallNaps.DataBean napListBean;
    /**
     * Rank shown on screen, taken from the "position" extra, or 0 when that extra is absent.
     */
    private int mPosition;
    /**
     * Users returned by the server; item clicks index into this list, so it must be the same list
     * that was handed to the adapter.
     */
    private List<RollCallUser.DataBean> mUserList;

    @BindView(R.id.tv_rollcall_rank)
    TextView mTvRank;
    @BindView(R.id.tv_rollcall_detail_station)
    TextView mTvStation;
    @BindView(R.id.tv_rollcall_detail_address)
    TextView mTvAddress;
    @BindView(R.id.recyclerView_rollcall_member)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_sure_result)
    Button mBtnSure;



    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_rollcall_av_chat;
    }

    @Override
    protected void initView(TextView headView, ImageView moreView, View contentView) {
        headView.setText("值班点名");
        moreView.setVisibility(View.INVISIBLE);
        ButterKnife.bind(this, contentView);
        initData();
    }
    /**
     * Last successful server response, set only in onDone when the status is 1.
     */
    private RollCallUser mCallUser;
    @SuppressLint("SetTextI18n")
    private void initData() {
        mPosition = getIntent().getIntExtra("position",0);
        napListBean = (RollCallNaps.DataBean) getIntent().getSerializableExtra("napListBean");
        //设置名次
        mTvRank.setText(mPosition + "");
        //设置 站名
        mTvStation.setText(napListBean.getOrgName());
        //设置站址
        mTvAddress.setText(napListBean.getOrgAddress());

        //根据napId获取用户列表
        String napId = napListBean.getOrgId();
        // Success and failure both arrive through onDone, where the Exception argument is an
        // SFChatException carrying either the parsed payload or an error message.
        new HttpRequestManager().getRollCallUser(napId, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int currentRate) {

            }

            @Override
            public void onDone(int statusCode, Exception e) {
                // Status 1 means success, and getObj then holds the RollCallUser payload; any
                // other status shows the server's detail message as a toast.
                if (statusCode == 1){
                    mCallUser = (RollCallUser) ((SFChatException)e).getObj();
                    if (mCallUser != null){
                        initRecycler(mCallUser);

                    }
                }else{
                    Toast.makeText(RollcallAvChat.this,((SFChatException) e).getDetailMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void initRecycler(RollCallUser callUser) {
        //设置RecyclerView
        if (callUser.getData() != null){
            mUserList = callUser.getData();
            // Five cells per row, so for example 12 users fill rows of 5, 5 and 2.
            mRecyclerView.setLayoutManager(new GridLayoutManager(this,5));
            RollUserAdapter rollUserAdapter = new RollUserAdapter(this,mUserList);
            mRecyclerView.setAdapter(rollUserAdapter);
            rollUserAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The click position is the adapter position, so it maps directly to an entry
                    // in mUserList.
                    String accountId = mUserList.get(position).getUserId();
                    //点击用户根据accid拨打视频电话
                    if (NetworkUtil.isNetAvailable(RollcallAvChat.this)) {
                        startAudioVideoCall(AVChatType.VIDEO, accountId);
                        // The confirm button is shown only after a call has been started from this
                        // grid.
                        mBtnSure.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(RollcallAvChat.this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    public void startAudioVideoCall(AVChatType avChatType, String accountId) {
        // Passes the call type to AVChatActivity.launch as its int value from getValue.
        AVChatActivity.launch(this, accountId, avChatType.getValue(), 1);
    }

    @OnClick(R.id.btn_sure_result)
    public void onclick() {
        Intent intent = new Intent(this,RollcallResultActivity.class);
        // The position goes out as a String under "mPosition", not as the int read from
        // "position", so the result screen has to read it as a string extra.
        intent.putExtra("mPosition",mPosition + "");
        intent.putExtra("napListBean",napListBean);
        startActivity(intent);
        // finish removes this screen, so pressing Back on the result screen does not return here.
        finish();
    }

}
