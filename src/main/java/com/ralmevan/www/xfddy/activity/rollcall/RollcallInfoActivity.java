/*
 * Lists the per-user entries of one past roll call. The caller passes the organisation name, which
 * becomes the title, and a roll-call id. init sends the id to the server and, when a payload with
 * a non-null data list comes back, fills a vertical list through RollcallInfoAdapter. onStart and
 * onProgress do nothing, so no loading state is shown.
 */
package com.ralmevan.www.xfddy.activity.rollcall;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.adapter.RollcallInfoAdapter;
import com.ralmevan.www.xfddy.entity.RollcallInfo;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;

import java.util.List;

public class RollcallInfoActivity extends BaseActivity {
    @BindView(R.id.recycler_rollcall_histroy)
    RecyclerView mRecyclerView;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_rollcall_info;
    }

    @Override
    protected void initView(TextView headView, ImageView moreView, View contentView) {
        //获取组织机构的名字
        String orgName = getIntent().getStringExtra("orgName");
        headView.setText(orgName);
        moreView.setVisibility(View.GONE);
        // bind(this) searches the window's decor view, so the recycler must already be in the
        // window when initView runs.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        String rollcallId = getIntent().getStringExtra("rollcallId");
        new HttpRequestManager().getHistroy(rollcallId, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int currentRate) {

            }

            @Override
            public void onDone(int statusCode, Exception e) {
                // The payload rides on the SFChatException. The list is built only when both it
                // and its data list are non-null, so a missing payload leaves the screen blank,
                // and an empty data list gives an empty list.
                RollcallInfo rollcallInfo = (RollcallInfo) ((SFChatException) e).getObj();
                if(rollcallInfo!=null&&rollcallInfo.getData()!=null){
                    initRecycler(rollcallInfo);
                }
            }
        });
    }

    private void initRecycler(RollcallInfo rollcallInfo) {
        List<RollcallInfo.DataBean> users = rollcallInfo.getData();
        // One row per entry, stacked vertically.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RollcallInfoAdapter adapter  = new RollcallInfoAdapter(this,users);
        mRecyclerView.setAdapter(adapter);
    }


}
