/*
 * Shows one contact group: it fetches the group with getGroupUsers, lists its sub-groups, and
 * offers a member row that opens ShowXfUsersActivity with the returned users. Tapping a sub-group
 * starts a new instance of this same activity, so the activity back stack handles navigation. Each
 * instance keeps only the group id, title and parent name from its own intent. A breadcrumb of
 * organisation, parent and group name is written on each successful load.
 */
package com.ralmevan.www.xfddy.activity.contact;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.adapter.XfContactAdapter;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.FireContactBean;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShowGroupDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read once from the intent; mGroupId is the group that every reload fetches.
     */
    private String mGroupId, mGroupName, mGroupUpName;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private EmptyRecyclerView menuRecyclerView;
    private XfContactAdapter menuAdapter;
    private LinearLayout mllGroupType, mllGroup;
    private LinearLayoutManager mLinearLayoutManager;
    private TextView mTvGroupType, mTvXfCount;

    /**
     * Shared backing list for the adapter, cleared on each successful response and refilled before
     * notifyDataSetChanged.
     */
    private List<FireContactBean.DataBean.FireListBean> groupName = new ArrayList<>();


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_xf_contacts;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView(TextView tvTitle, ImageView ivUp, View layoutUp) {

        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("groupId");
        mGroupName = intent.getStringExtra("groupName");
        mGroupUpName = intent.getStringExtra("groupUpName");
        ivUp.setVisibility(View.GONE);
        tvTitle.setText(mGroupName);

        menuRecyclerView = findViewById(R.id.recycler_xf_contacts);
        mllGroupType = findViewById(R.id.ll_contact_grouptype);
        mllGroup = findViewById(R.id.ll_contact_group);
        mTvXfCount = findViewById(R.id.tv_xf_count);
        mTvGroupType = findViewById(R.id.tv_grouptype);
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout_xf_contacts);
        // The pull-to-refresh container starts hidden, although its colours and listener are still
        // set up on each resume.
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mLinearLayoutManager = new LinearLayoutManager(this);
        menuRecyclerView.setLayoutManager(mLinearLayoutManager);
        menuAdapter = new XfContactAdapter(this, groupName);
        menuAdapter.setOnItemClickListener(onItemClickListener);
        menuRecyclerView.setAdapter(menuAdapter);
        View emptyView = View.inflate(this, R.layout.empty_view, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        menuRecyclerView.setEmptyView(emptyView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Colours and the refresh listener are reapplied on every resume. The group is then
        // reloaded so that returning from a child screen shows current data.
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.textcolor_red);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initXfContact();

    }


    private void initXfContact() {

        // Status 1 means success, with the parsed FireContactBean carried in the SFChatException's
        // getObj; otherwise the exception's detail message is toasted. The refresh spinner is
        // stopped in both cases.
        new HttpRequestManager().getGroupUsers(ShowGroupDetailActivity.this, MyApplication.user.getUserId(), mGroupId, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int total) {

            }

            @Override
            public void onDone(int status, Exception e) {
                if (status == 1) {
                    groupName.clear();
                    FireContactBean fireContactBean = (FireContactBean) ((SFChatException) e).getObj();
                    initData(fireContactBean);
                } else {
                    Toast.makeText(ShowGroupDetailActivity.this, ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    private void initData(FireContactBean fireContactBean) {

        if (fireContactBean != null && fireContactBean.getData() != null) {
            mllGroupType.setVisibility(View.VISIBLE);
            // Breadcrumb built as orgName/parent/name. With org "HQ", parent "East" and group
            // "Unit 3", it reads "HQ/East/Unit 3".
            mTvGroupType.setText("" + MyApplication.user.getOrgName() + "/" + mGroupUpName + "/" + mGroupName);
            // Chooses a layout by which lists are present. If both are non-empty, it shows
            // sub-groups plus the member row. If there are no sub-groups and the user list is
            // non-null, it shows only the member row. If there are sub-groups but no users, it
            // shows only the list. When both lists are null, no branch runs.
            if (fireContactBean.getData().getFireList() != null && fireContactBean.getData().getFireList().size() > 0 && fireContactBean.getData().getUserList() != null && fireContactBean.getData().getUserList().size() > 0) {
                traversalFireUsersAndContacts(fireContactBean);
            } else if ((fireContactBean.getData().getFireList() == null || fireContactBean.getData().getFireList().size() <= 0) && fireContactBean.getData().getUserList() != null) {
                traversalContacts(fireContactBean);
            } else if (fireContactBean.getData().getFireList() != null && (fireContactBean.getData().getUserList() == null || fireContactBean.getData().getUserList().size() <= 0)) {
                traversalFireUsers(fireContactBean);
            }

        } else {
            Toast.makeText(ShowGroupDetailActivity.this, "未获取到联系人,请稍后再试", Toast.LENGTH_LONG).show();
            mllGroup.setVisibility(View.GONE);
        }

        // Stops the refresh indicator a second time, two seconds after the data is applied, in
        // addition to the stop in onDone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 2000);
    }

    private void traversalFireUsersAndContacts(FireContactBean fireContactBean) {
        // Here the count is the size of the returned user list.
        mTvXfCount.setText(fireContactBean.getData().getUserList().size() + "位成员");
        final List<FireContactBean.DataBean.UserListBean> userList = fireContactBean.getData().getUserList();
        mllGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShowGroupDetailActivity.this, ShowXfUsersActivity.class);
                intent.putExtra("xfcontact", (Serializable) userList);
                startActivity(intent);
            }
        });
        List<FireContactBean.DataBean.FireListBean> fireList = fireContactBean.getData().getFireList();
        groupName.addAll(fireList);
        menuAdapter.notifyDataSetChanged();
    }

    private void traversalContacts(FireContactBean fireContactBean) {
        mTvXfCount.setText(fireContactBean.getData().getUserList().size() + "位成员");
        final List<FireContactBean.DataBean.UserListBean> userList = fireContactBean.getData().getUserList();
        mllGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShowGroupDetailActivity.this, ShowXfUsersActivity.class);
                intent.putExtra("xfcontact", (Serializable) userList);
                startActivity(intent);
            }
        });
        // With no sub-groups, the whole list is hidden, so only the member row and breadcrumb
        // remain.
        menuRecyclerView.setVisibility(View.GONE);
    }

     private void traversalFireUsers(final FireContactBean fireContactBean) {

        // No users at this level, so the member row is hidden and only the sub-groups are listed.
        mllGroup.setVisibility(View.GONE);
        List<FireContactBean.DataBean.FireListBean> fireList = fireContactBean.getData().getFireList();
        groupName.addAll(fireList);
        menuAdapter.notifyDataSetChanged();
    }


    @Override
    public void onRefresh() {
        initXfContact();

    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Opens a fresh ShowGroupDetailActivity for the tapped sub-group, passing only its id
            // under "groupId"; the title and parent extras are not set on this intent.
            FireContactBean.DataBean.FireListBean fireListBean = groupName.get(position);
            Intent intent = new Intent();
            intent.putExtra("groupId", fireListBean.getId());
            intent.setClass(ShowGroupDetailActivity.this, ShowGroupDetailActivity.class);
            startActivity(intent);
        }
    };


}
