/*
 * Shows the members of one government contact group in a vertical list; the group arrives whole in
 * the "govlist" intent extra, and its name becomes the title. getData copies the group's users
 * into mUsers and attaches a GovContactAdapter, with no server request. The screen listens on
 * EventBus from initView until onDestroy and closes itself whenever a DelEvent is posted.
 */
package com.ralmevan.www.xfddy.activity.contact;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.adapter.GovContactAdapter;
import com.ralmevan.www.xfddy.entity.GovContactEntity;
import com.ralmevan.www.xfddy.event.DelEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 政府联系人详情
 */
public class ShowGovUsersActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    /**
     * List handed to the adapter; it is filled once, in getData.
     */
    private List<GovContactEntity.DataBean.UsersBean> mUsers = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_show_gov_users;
    }

    @Override
    protected void initView(TextView mHeadView, ImageView mRight, View root) {
        mRecyclerView = (RecyclerView) findViewById(R.id.recy_govusers);
        // Expected to be the serializable group object; if the extra is missing, the getGroupName
        // call below fails.
        GovContactEntity.DataBean dataBean = (GovContactEntity.DataBean) getIntent().getSerializableExtra("govlist");
        mRight.setVisibility(View.GONE);
        mHeadView.setText(dataBean.getGroupName());
        getData(dataBean);
        // Registration comes after the list is built; onDestroy unregisters it so the bus drops
        // its reference to this activity.
        EventBus.getDefault().register(this);
    }

    private void getData(GovContactEntity.DataBean dataBean) {
        // Adds the users to the list the adapter holds rather than handing over the group's own
        // list.
        mUsers.addAll(dataBean.getUsers());
        GovContactAdapter adapter = new GovContactAdapter(this,mUsers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销EventBus
       EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DelEvent userInfo) {
        if (this != null) {
            finish();
        }
    }
}
