/*
 * Shows the users of one expert-contact group in a vertical list, and closes itself when a
 * DelEvent is posted. initView reads the group from the "explist" intent extra, sets the title to
 * the group name, registers on the default EventBus and then fills the list. onDestroy
 * unregisters, so registration and unregistration are paired over the activity's lifetime.
 */
package com.ralmevan.www.xfddy.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.adapter.ExpContactAdapter;
import com.ralmevan.www.xfddy.entity.ExpertContactsEntity;
import com.ralmevan.www.xfddy.event.DelEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowExpUsersActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private ExpContactAdapter mAdapter;
    /**
     * Backing list given to the adapter; getData appends the group's users to this same instance,
     * so the adapter shows whatever it holds.
     */
    private List<ExpertContactsEntity.DataBean.UsersBean> mUsers = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_show_nap_users;
    }

    @Override
    protected void initView(TextView titleText, ImageView optionsMainIv, View titleLayout) {
        mRecyclerView = (RecyclerView) findViewById(R.id.recy_napusers);
        // The extra must hold a DataBean under the key "explist"; it is dereferenced at once by
        // getGroupName with no null check.
        ExpertContactsEntity.DataBean napList = (ExpertContactsEntity.DataBean) getIntent().getSerializableExtra("explist");
        optionsMainIv.setVisibility(View.GONE);
        titleText.setText(napList.getGroupName());
        EventBus.getDefault().register(this);
        getData(napList);
    }

    private void getData(ExpertContactsEntity.DataBean napList) {
        mUsers.addAll(napList.getUsers());
        mAdapter = new ExpContactAdapter(this, mUsers);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread whichever thread posted the
     * DelEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DelEvent event) {
        if (this != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
