/*
 * Lists the groups under one organisation, given by the "orgId" extra, one page at a time, with
 * the organisation's name as the title. Pull-down refresh is off; pulling up at the end calls
 * loadMoreData, which advances pageNumber and requests that page. Each successful page is appended
 * to napList, the list the adapter shows. A failed request for a later page steps pageNumber back,
 * so the next pull asks for that page again. Tapping a row opens ShowNapUsersActivity with that
 * row's bean.
 */
package com.ralmevan.www.xfddy.activity.contact;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.adapter.SingleContactAdapter;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.NapGroupBean;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示空联列表
 */
public class ShowNapListActivity extends BaseActivity {

    private EmptyRecyclerView menuRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private SingleContactAdapter menuAdapter;
    /**
     * Grows page by page and is never cleared; click positions index into it.
     */
    List<NapGroupBean.DataBean.NapListBean> napList = new ArrayList<>();
    /**
     * Highest page requested so far; the first request, made in initView, uses 1.
     */
    private int pageNumber=1;
    private String orgId;
    SmartRefreshLayout mRefreshLayout;

    private OnLoadmoreListener loadmoreListener = new OnLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            loadMoreData();
            // Ends the load-more indicator after 2000 ms, regardless of when or how the request
            // finishes.
            mRefreshLayout.finishLoadmore(2000);
        }
    };

    private OnItemClickListener onItemClickListener =new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            NapGroupBean.DataBean.NapListBean napListBean = napList.get(position);
            Intent intent = new Intent();
            // The whole bean is passed, and ShowNapUsersActivity reads it back with
            // getSerializableExtra under the same key.
            intent.putExtra("napListBean",napListBean);
            intent.setClass(ShowNapListActivity.this,ShowNapUsersActivity.class);
            startActivity(intent);

        }
    };
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_show_nap_list;
    }

    @Override
    protected void initView(TextView toolbarTitle, ImageView mImageMore, View reloadFrame) {
        menuRecyclerView = (EmptyRecyclerView) findViewById(R.id.recycler_station_list);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout_nap_list);
        // Only the load-more gesture is enabled; there is no pull-down reload on this screen.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnLoadmoreListener(loadmoreListener);
        mLinearLayoutManager = new LinearLayoutManager(this);
        menuRecyclerView.setLayoutManager(mLinearLayoutManager);
        menuAdapter = new SingleContactAdapter(this, napList);
        menuRecyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(onItemClickListener);
        //设置  数据为空时加载的图
        View view = View.inflate(this,R.layout.empty_view,null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        menuRecyclerView.setEmptyView(view);
        Intent intent = getIntent();
        orgId = intent.getStringExtra("orgId");
        String orgName = intent.getStringExtra("orgName");
        toolbarTitle.setText(orgName);
        mImageMore.setVisibility(View.GONE);
        // Loads page 1 once the adapter and empty view are in place.
        initNapListContact(pageNumber, orgId);
    }

    //加载更多的数据
    private void loadMoreData() {

        // The page is advanced before the request; if the request fails, the callback undoes this
        // step.
        pageNumber = pageNumber+1;
        initNapListContact(pageNumber,orgId);
    }

    /**
     * 初始化空联发过来的联系人信息
     */
    private void initNapListContact(final int pageNumber,String id) {

        HttpRequestManager httpRequestManager = new HttpRequestManager();
        // The final pageNumber parameter shadows the field, so the callback can compare the page
        // it asked for with whatever the field holds when the reply arrives.
        httpRequestManager.getNapList(this, MyApplication.user.getUserId(), id, pageNumber, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int current) {

            }

            @Override
            public void onDone(int type, Exception e) {

                if (type == 1) {
                    SFChatException exception = (SFChatException) e;
                    NapGroupBean FireContactBean = (NapGroupBean) exception.getObj();
                    List<NapGroupBean.DataBean.NapListBean> napList1 = FireContactBean.getData().getNapList();
                    // An empty or missing page adds nothing, but the adapter is still notified.
                    if (napList1!=null&&napList1.size()>0){
                        napList.addAll(napList1);

                    }
                    menuAdapter.notifyDataSetChanged();
                } else {
                    // Rolls back only for a later page, and only if no newer request has moved the
                    // field. For example, if the field is 3 and page 3 fails, the field becomes 2
                    // and the next pull asks for 3 again; if another pull had already set it to 4,
                    // it is left alone. Page 1 is never rolled back.
                    if (pageNumber > 1 && ShowNapListActivity.this.pageNumber == pageNumber) {
                        ShowNapListActivity.this.pageNumber = pageNumber - 1;
                    }
                    Toast.makeText(ShowNapListActivity.this, ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


}
