/*
 * Shows the members of one expert contact group in a vertical list; the group arrives whole in the
 * "explist" intent extra, and its name becomes the title. The screen makes no request: getData
 * copies the group's users into mUsers and attaches an ExpContactAdapter. It listens on EventBus
 * from initView until onDestroy and closes itself whenever a DelEvent is posted.
 */
package com.ralmevan.www.xfddy.activity.contact;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.adapter.ExpContactAdapter;
import com.ralmevan.www.xfddy.entity.ExpertContactsEntity;
import com.ralmevan.www.xfddy.event.DelEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专家联系人详情
 */
public class ShowExpUsersActivity extends BaseActivity{
    private RecyclerView mRecyclerView;
    /**
     * List handed to the adapter; it is filled once, in getData.
     */
    private List<ExpertContactsEntity.DataBean.UsersBean> mUsers = new ArrayList<>();
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_show_expert_users;
    }

    @Override
    protected void initView(TextView mHeadView, ImageView mRight, View root) {
        mRecyclerView = (RecyclerView) findViewById(R.id.recy_expertusers);
        // Expected to be the serializable group object; if the extra is missing, the getGroupName
        // call below fails.
        ExpertContactsEntity.DataBean dataBean = (ExpertContactsEntity.DataBean) getIntent().getSerializableExtra("explist");
        mRight.setVisibility(View.GONE);
        mHeadView.setText(dataBean.getGroupName());
        // Registered before the list is built and unregistered in onDestroy, so the bus keeps no
        // reference to the destroyed activity.
        EventBus.getDefault().register(this);
        getData(dataBean);
    }

    private void getData(ExpertContactsEntity.DataBean dataBean) {
        // Adds the users to the list the adapter holds rather than handing over the group's own
        // list.
        mUsers.addAll(dataBean.getUsers());
        ExpContactAdapter adapter = new ExpContactAdapter(this,mUsers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DelEvent userInfo) {
        if (this != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销EventBus
       EventBus.getDefault().unregister(this);
    }
}
