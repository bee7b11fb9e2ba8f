/*
 * Shows the fire contacts of one group, whose id arrives in the "napId" extra, in a list that can
 * be refreshed by pulling down. initView attaches the adapter to the shared contactsList and makes
 * the first request, and each pull-to-refresh repeats that request through onRefresh. Every
 * successful reply replaces the contents of contactsList with the reply's fire list. Every reply,
 * success or failure, stops the refresh spinner two seconds later.
 */
package com.ralmevan.www.xfddy.activity.contact;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.adapter.EndLessOnScrollListener;
import com.ralmevan.www.xfddy.adapter.NapContactAdapter;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.FireContactBean;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示空联组下的用户信息
 */
public class ShowNapGroupActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    private EmptyRecyclerView menuRecyclerView;
    private NapContactAdapter menuAdapter;
    private String mGroupId;
    private LinearLayoutManager mLinearLayoutManager;
    private List<FireContactBean.DataBean.UserListBean> mUserList;
    private List<FireContactBean.DataBean.FireListBean> mFireList;
    /**
     * The adapter is given this same instance, so replies update it in place with clear and
     * addAll, followed by notifyDataSetChanged.
     */
    List<FireContactBean.DataBean.FireListBean> contactsList = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Tapping a row opens this same activity again for the tapped entry, passing its id under
     * "napId", which initView reads as the group id; position indexes contactsList, so it has to
     * match the adapter's row order.
     */
    private OnItemClickListener onItemClickListener =new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            FireContactBean.DataBean.FireListBean fireListBean = contactsList.get(position);
            Intent intent = new Intent();
            intent.putExtra("napId",fireListBean.getId());
            intent.setClass(ShowNapGroupActivity.this,ShowNapGroupActivity.class);
            startActivity(intent);
        }
    };

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_nap_contacts;
    }

    @Override
    protected void initView(TextView toolbarTitle, ImageView mImageMore, View reloadFrame) {
        Intent intent = getIntent();
        // Group id used by every request; getStringExtra gives null when the launching intent has
        // no such extra.
        mGroupId = intent.getStringExtra("napId");


        menuRecyclerView = (EmptyRecyclerView) findViewById(R.id.recycler_station);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout_station);


        mLinearLayoutManager = new LinearLayoutManager(this);
        menuRecyclerView.setLayoutManager(mLinearLayoutManager);
        menuAdapter = new NapContactAdapter(this, contactsList);
        menuRecyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(onItemClickListener);
        //设置  数据为空时加载的图
        View view = View.inflate(this,R.layout.empty_view,null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // View.inflate with a null root leaves the view without layout params, so MATCH_PARENT is
        // set here to let the placeholder fill the list area.
        view.setLayoutParams(layoutParams);
        menuRecyclerView.setEmptyView(view);
        menuRecyclerView.addOnScrollListener(new EndLessOnScrollListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(int totalItemsCount) {
            }

        });
        // The first load runs only after the adapter is attached, so the reply's
        // notifyDataSetChanged reaches a list that is already set up.
        initNapContact();
    }

    @Override
    public void onResume(){
        super.onResume();
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.textcolor_red);
        // Colours and the listener are applied on every resume, and setting the same listener
        // again just replaces it; from here on a pull-down calls onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }
    /**
     * 初始化空联发过来的联系人信息
     */
    private void initNapContact() {

        HttpRequestManager httpRequestManager = new HttpRequestManager();
        httpRequestManager.getGroupUsers(this, MyApplication.user.getUserId(), mGroupId, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int current) {

            }

            @Override
            public void onDone(int type, Exception e) {
                // type 1 means success, and the payload travels inside the SFChatException passed
                // as e, so e is cast and getObj is read as a FireContactBean.
                if (type == 1) {
                    SFChatException exception = (SFChatException) e;
                    FireContactBean FireContactBean = (FireContactBean) exception.getObj();
                    // Both lists fall back to null when the reply has no data; only the fire list
                    // feeds the adapter.
                    mUserList = FireContactBean.getData() != null ? FireContactBean.getData().getUserList() : null;
                    mFireList = FireContactBean.getData() != null ? FireContactBean.getData().getFireList() : null;
                    // Clearing before adding makes each reply replace the rows rather than append
                    // to them, so repeated refreshes never duplicate entries; a null fire list
                    // leaves the screen empty.
                    contactsList.clear();
                    if (mFireList != null) {
                        contactsList.addAll(mFireList);
                    }
                    menuAdapter.notifyDataSetChanged();
                } else {
                    // On failure the rows stay as they were and the error's detail message is
                    // shown.
                    Toast.makeText(ShowNapGroupActivity.this, ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }
                // Reached on both branches, so the pull-to-refresh spinner stops whatever the
                // outcome.
                stopRefresh();
            }
        });
    }


    /**
     * 结束刷新
     */
    private void stopRefresh() {
        // The spinner is turned off 2000 ms after the reply rather than at once; the null check
        // covers a layout that was never bound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout != null){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 2000);

    }
    /**
     *  刷新数据
     */
    @Override
    public void onRefresh() {

        initNapContact();
    }
}
