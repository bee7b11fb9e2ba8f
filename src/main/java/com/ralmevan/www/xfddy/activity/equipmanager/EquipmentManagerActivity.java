/*
 * Shows the current user's station equipment in a list, with add and delete controls shown only to
 * users who hold the matching function codes. initView binds the views and calls initData, which
 * attaches the adapter to the shared mList and hides any control the user lacks the right for.
 * Each onResume requests the equipment for the user id, and the equipback callback then refills
 * mList and refreshes the adapter, or shows a toast on failure.
 */
package com.ralmevan.www.xfddy.activity.equipmanager;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.adapter.StationEquipmentAdapter;
import com.ralmevan.www.xfddy.entity.EquipEntity;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 装备管理页面
 */
public class EquipmentManagerActivity extends BaseActivity {

    @BindView(R.id.recycler_station_equip)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.fa_add_stationequipment)
    FloatingActionButton mFloatingActionButton;
    @BindView(R.id.tv_delete_text)
    TextView mTvDelete;
    private StationEquipmentAdapter mAdapter;
    List<EquipEntity.DataBean.ListBean> mList = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_equipmentmanager;
    }

    @Override
    protected void initView(TextView titleTextView, ImageView mroreImageView, View bottomView) {
        titleTextView.setText("装备管理");
        mroreImageView.setVisibility(View.INVISIBLE);


        // Binding must come before initData, which reads mRecyclerView, mFloatingActionButton and
        // mTvDelete.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StationEquipmentAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        // Installs the "暂无装备信息" placeholder, which shows while the list is empty, including before
        // the first response arrives.
        CommonUtils.initEmptyView(EquipmentManagerActivity.this, mRecyclerView, "暂无装备信息");

        // The add button stays visible only if the user's function list holds the add code; the
        // delete text below is gated the same way by the delete code.
        if (!MyApplication.user.getFuncList().contains("RES_APP_NAP_EQUIP_ADD")) {
            mFloatingActionButton.setVisibility(View.GONE);
        }

        if (!MyApplication.user.getFuncList().contains("RES_APP_NAP_EQUIP_DEL")) {
            mTvDelete.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.fa_add_stationequipment)
    public void addStationEquipment() {
        Intent intent = new Intent(this, StationAddEquipmentActivity.class);
        // This screen pauses while the add screen is open, and the reload in onResume shows any
        // newly added item on return.
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HttpRequestManager mManager = new HttpRequestManager();
        // Runs on every resume, not only on creation, so the list is fetched again each time the
        // screen comes back to the front.
        mManager.getStationEquipment(MyApplication.user.getUserId(), equipback);

    }

    private HttpRequestResultManager equipback = new HttpRequestResultManager() {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int count) {

        }

        @Override
        public void onDone(int i, Exception e) {
            // A code of 1 means success, and then the Exception argument is an SFChatException
            // carrying the parsed EquipEntity; any other code is treated as failure.
            if (i == 1) {
                EquipEntity ent = (EquipEntity) ((SFChatException) e).getObj();
                List<EquipEntity.DataBean.ListBean> dataList = ent.getData().getList();
                // Clearing before adding makes each response replace the list, so repeated resumes
                // do not stack duplicate rows.
                mList.clear();
                mList.addAll(dataList);
                mAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(EquipmentManagerActivity.this, "获取装备数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
