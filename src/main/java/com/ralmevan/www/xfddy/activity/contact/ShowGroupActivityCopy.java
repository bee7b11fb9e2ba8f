/*
 * Browses a contact group hierarchy inside one screen. Each level is fetched with getGroupUsers:
 * its sub-groups fill the list, and its members are summarised in a tappable row that opens
 * ShowXfUsersActivity. Tapping a sub-group drills into it in place, recording its id, title and
 * parent title in three maps keyed by the depth counter. Back navigation pops one level and
 * reloads from the recorded id, until depth 0, where the screen finishes. The adapter's backing
 * list is shared, so every successful reload clears it and refills it before notifying the
 * adapter.
 */
package com.ralmevan.www.xfddy.activity.contact;

import android.content.Intent;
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
import com.ralmevan.www.xfddy.view.CustomEditText;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowGroupActivityCopy extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TextView tvTitle;
    private String mGroupId, mGroupName,mFireName;
    /**
     * Current drill-in depth: 0 is the group passed in the intent. Each sub-group tap adds one and
     * each back step removes one, and it drops to -1 when the screen finishes.
     */
    private int index = 0;
    /**
     * Per-depth history keyed by index: group id, group title, and the parent title shown in the
     * breadcrumb. Entries above the current depth are left in place and are overwritten on the
     * next drill-in to that depth.
     */
    private Map<Integer, String> mHashMapId, mCurrentGroup, mUpGroup;

    private EmptyRecyclerView menuRecyclerView;
    private XfContactAdapter menuAdapter;
    private LinearLayout mllGroupType, mllGroup;
    private LinearLayoutManager mLinearLayoutManager;
    private TextView mTvGroupType,mTvOrgName,mTvXfCount;

    /**
     * Backing list handed to the adapter by reference, so clearing or filling it and then calling
     * notifyDataSetChanged is how the rows on screen change.
     */
    private List<FireContactBean.DataBean.FireListBean> groupName = new ArrayList<>();
    CustomEditText contactsSearch;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_xf_contacts;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView(TextView tvTitle, ImageView ivUp, View layoutUp) {

        // Depth 0 of the history is seeded from the intent extras so that backing out of
        // sub-groups can restore the starting group, title and parent label.
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("groupTypeId");
        mGroupName = intent.getStringExtra("groupTypeName");
        mFireName = intent.getStringExtra("fireName");
        mHashMapId = new HashMap<>();
        mCurrentGroup = new HashMap<>();
        mUpGroup = new HashMap<>();
        mHashMapId.put(index, mGroupId);
        mCurrentGroup.put(index, mGroupName);
        mUpGroup.put(index, mFireName);
        ivUp.setVisibility(View.GONE);
        this.tvTitle = tvTitle;
        tvTitle.setText(mGroupName);
        menuRecyclerView = findViewById(R.id.recycler_xf_contacts);
        contactsSearch = findViewById(R.id.xf_search_input);
        mTvOrgName=findViewById(R.id.tv_org_name);
        mTvOrgName.setText(mGroupName);
        // Not focusable, so a tap reaches the click listener and opens the separate search screen
        // instead of taking text input here.
        contactsSearch.setFocusable(false);
        contactsSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShowGroupActivityCopy.this, ContactSearchActivity.class));
            }
        });
        mllGroupType = findViewById(R.id.ll_contact_grouptype);
        mllGroup = findViewById(R.id.ll_contact_group);
        mTvXfCount = findViewById(R.id.tv_xf_count);
        mTvGroupType = findViewById(R.id.tv_grouptype);
        mllGroupType.setVisibility(View.VISIBLE);
        mTvGroupType.setTextColor(getResources().getColor(R.color.login_blue));
        mTvGroupType.setText(mFireName);
        mLinearLayoutManager = new LinearLayoutManager(this);
        menuRecyclerView.setLayoutManager(mLinearLayoutManager);
        menuAdapter = new XfContactAdapter(this, groupName);
        menuRecyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(onItemClickListener);
        View emptyView = View.inflate(this, R.layout.empty_view, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        menuRecyclerView.setEmptyView(emptyView);
    }

    @Override
    public void onResume() {
        // Reloads on every resume, including the first one after initView, so returning from the
        // member or search screens shows fresh data for the group at the current depth.
        super.onResume();
        initXfContact();

    }


    private void initXfContact() {

        // Requests the group in mGroupId, which item taps and back steps change before calling
        // this method. On status 1 the parsed FireContactBean arrives through the
        // SFChatException's getObj; any other status toasts that exception's detail message and
        // leaves the list as it was.
        new HttpRequestManager().getGroupUsers(ShowGroupActivityCopy.this, MyApplication.user.getUserId(), mGroupId, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int total) {

            }

            @Override
            public void onDone(int status, Exception e) {
                if (status == 1) {
                    // Cleared only on success, so a failed request keeps the previous rows on
                    // screen.
                    groupName.clear();
                    FireContactBean fireContactBean = (FireContactBean) ((SFChatException) e).getObj();
                    initData(fireContactBean);
                } else {
                    Toast.makeText(ShowGroupActivityCopy.this, ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    private void initData(FireContactBean fireContactBean) {

        // The member row is made visible again on each load because the previous level may have
        // hidden it.
        mllGroup.setVisibility(View.VISIBLE);
        mllGroupType.setVisibility(View.VISIBLE);
            if (fireContactBean != null && fireContactBean.getData() != null) {
                // Picks a layout from which lists came back. If both are non-empty, it shows the
                // sub-groups plus the member row. If there are no sub-groups and the user list is
                // non-null, it shows only the member row, which is hidden if that list is empty.
                // If there are sub-groups but no users, it shows only the sub-groups.
                if (fireContactBean.getData().getFireList() != null && fireContactBean.getData().getFireList().size() > 0 && fireContactBean.getData().getUserList() != null && fireContactBean.getData().getUserList().size() > 0) {
                    traversalFireUsersAndContacts(fireContactBean);
                }
                else if ((fireContactBean.getData().getFireList() == null || fireContactBean.getData().getFireList().size()<=0) && fireContactBean.getData().getUserList() != null) {
                    traversalContacts(fireContactBean);
                } else if (fireContactBean.getData().getFireList() != null && (fireContactBean.getData().getUserList() == null || fireContactBean.getData().getUserList().size() <= 0)) {
                    traversalFireUsers(fireContactBean);
                }
            } else {
                // A null response or missing data hides the member row and refreshes the adapter
                // against the list already cleared in onDone, leaving it empty.
                Toast.makeText(ShowGroupActivityCopy.this, "未获取到联系人,请稍后再试", Toast.LENGTH_LONG).show();
                mllGroup.setVisibility(View.GONE);
                menuAdapter.notifyDataSetChanged();
            }
    }

    private void traversalFireUsersAndContacts(FireContactBean fireContactBean) {
        // The member count comes from the server's userCount field, not from the size of the
        // returned list.
        mTvXfCount.setText(fireContactBean.getData().getUserCount()+"位成员");
        // Captured as final so the click listener opens the member screen with this load's users,
        // labelled with the title current at the time of the click.
        final List<FireContactBean.DataBean.UserListBean> userList = fireContactBean.getData().getUserList();
        mllGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShowGroupActivityCopy.this, ShowXfUsersActivity.class);
                intent.putExtra("xfcontact", (Serializable) userList);
                intent.putExtra("xfcontactGroup",tvTitle.getText().toString());
                startActivity(intent);
            }
        });
        List<FireContactBean.DataBean.FireListBean> fireList = fireContactBean.getData().getFireList();
        groupName.addAll(fireList);
        menuAdapter.notifyDataSetChanged();
    }

    private void traversalContacts(FireContactBean fireContactBean) {

        if (fireContactBean.getData().getUserList().size() > 0) {
            mTvXfCount.setText(fireContactBean.getData().getUserCount()+"位成员");
            final List<FireContactBean.DataBean.UserListBean> userList = fireContactBean.getData().getUserList();
            mllGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShowGroupActivityCopy.this, ShowXfUsersActivity.class);
                    intent.putExtra("xfcontact", (Serializable) userList);
                    intent.putExtra("xfcontactGroup",tvTitle.getText().toString());
                    startActivity(intent);
                }
            });

        } else {
            mllGroup.setVisibility(View.GONE);
        }
        menuAdapter.notifyDataSetChanged();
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
            // Drilling in makes the tapped sub-group the current group. Example: at depth 0 on
            // group A, tapping B sets index to 1 and stores B's id, A as the parent title and B as
            // the current title. The breadcrumb then reads A and the title reads B before B is
            // loaded.
            FireContactBean.DataBean.FireListBean fireListBean = groupName.get(position);
            String id = fireListBean.getId();
            index++;
            mHashMapId.put(index, id);
            // The breadcrumb must be taken from tvTitle before tvTitle is overwritten with the
            // sub-group name; otherwise it would show the child's own name.
            mTvGroupType.setText(tvTitle.getText().toString());
            mUpGroup.put(index, tvTitle.getText().toString());
            mCurrentGroup.put(index, fireListBean.getName());
            tvTitle.setText(fireListBean.getName());
            mTvOrgName.setText(fireListBean.getName());
            mGroupId = id;
            initXfContact();
        }
    };

    @Override
    public void onBackPressed() {
        // Steps back one level: it decrements index and restores that depth's id, parent label and
        // title before reloading. From depth 1 on group B, this returns to depth 0 and reloads
        // group A, with the breadcrumb from the intent's fireName.
        if (index > 0) {
            index--;
            String groupId = mHashMapId.get(index);
            String upName = mUpGroup.get(index);
            mTvGroupType.setTextColor(getResources().getColor(R.color.login_blue));
            mTvGroupType.setText(upName);
            String currentGroup = mCurrentGroup.get(index);
            tvTitle.setText(currentGroup);
            mTvOrgName.setText(currentGroup);
            mGroupId = groupId;
            initXfContact();
        } else if (index == 0) {
            // At depth 0, restores the starting labels and finishes the screen instead of
            // reloading.
            mTvGroupType.setTextColor(getResources().getColor(R.color.login_blue));
            mTvGroupType.setText(mFireName);
            tvTitle.setText(mGroupName);
            mTvOrgName.setText(mGroupName);
            index--;
           finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Duplicates the onBackPressed logic for clicks routed to this override, so a change to
        // one pop path usually has to be made in both.
        if (index > 0) {
            index--;
            String groupId = mHashMapId.get(index);
            String upName = mUpGroup.get(index);
            mTvGroupType.setTextColor(getResources().getColor(R.color.login_blue));
            mTvGroupType.setText(upName);
            String currentGroup = mCurrentGroup.get(index);
            tvTitle.setText(currentGroup);
            mTvOrgName.setText(currentGroup);
            mGroupId = groupId;
            initXfContact();
        } else if (index == 0) {
            mTvGroupType.setTextColor(getResources().getColor(R.color.login_blue));
            mTvGroupType.setText(mFireName);
            tvTitle.setText(mGroupName);
            mTvOrgName.setText(mGroupName);
            index--;
            finish();
        }
    }
}
