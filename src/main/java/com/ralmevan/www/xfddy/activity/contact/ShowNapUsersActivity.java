/*
 * Shows one group's details and, below them, its users, loaded a page at a time. The group bean
 * arrives serialized under "napListBean"; initView sets the title from it, starts the first user
 * request, and has initData fill the detail labels, the call button and the list. Pulling up calls
 * loadMoreData, which advances pageNumber and requests the next page. Successful pages are
 * appended to userList, and a failed later page rolls pageNumber back. Tapping the phone icon
 * dials the duty number directly after a permission check.
 */
package com.ralmevan.www.xfddy.activity.contact;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.adapter.napContacts.RvShowNapUsersAdapter;
import com.ralmevan.www.xfddy.entity.NapContactInfo;
import com.ralmevan.www.xfddy.entity.NapGroupBean;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;
import com.ralmevan.www.xfddy.utils.CheckPermissons;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示空联下用户信息
 */
public class ShowNapUsersActivity extends BaseActivity {

    private EmptyRecyclerView mRecyclerView;
    private TextView mTvStationAddress,mTvBelongGroup,mTvPhone,mTvStationType;
    private ImageView mIvPhone;
    private RvShowNapUsersAdapter mRvShowNapUsersAdapter;
    private NapGroupBean.DataBean.NapListBean mNapListBean;
    /**
     * Last page requested; the first request, made from initView, uses 1.
     */
    private int pageNumber =1;
    /**
     * List handed to the adapter; pages are only ever appended to it.
     */
    private List<NapContactInfo.DataBean.UserListBean> userList = new ArrayList<>();
    String napGroupName;
    SmartRefreshLayout mRefreshLayout;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_show_nap_users;
    }

    @Override
    protected void initView(TextView toolbarTitle, ImageView mImageMore, View reloadFrame) {

        mRecyclerView = (EmptyRecyclerView) findViewById(R.id.recy_napusers);
        mTvStationAddress = (TextView) findViewById(R.id.tv_station_address);
        mTvStationType = (TextView) findViewById(R.id.tv_station_type);
        mTvBelongGroup = (TextView) findViewById(R.id.tv_belong_group);
        mTvPhone = (TextView) findViewById(R.id.tv_zhiban_phone);
        mIvPhone = (ImageView) findViewById(R.id.iv_zhiban_phone);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout_nap_user);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnLoadmoreListener(loadmoreListener);


        // Required extra: the bean is dereferenced right away, and its id, name and contact fields
        // drive the rest of the screen.
        mNapListBean = (NapGroupBean.DataBean.NapListBean) getIntent().getSerializableExtra("napListBean");
        mImageMore.setVisibility(View.GONE);
        toolbarTitle.setText(mNapListBean.getNapName());
        // Note the order: getData starts the request before initData creates
        // mRvShowNapUsersAdapter, which the reply handler calls notifyDataSetChanged on.
        getData(mNapListBean.getId());
        initData(mNapListBean);





    }

    private void initData(NapGroupBean.DataBean.NapListBean napsBean) {
        // Each label is fixed text plus the bean's value; Java string concatenation writes "null"
        // for a missing value.
        mTvStationAddress.setText("站点地址："+napsBean.getAddress());
        mTvBelongGroup.setText("归属机构："+napsBean.getParentUnit());
        mTvStationType.setText("站点类型："+napsBean.getTypeCode());
        mTvPhone.setText("值班电话："+napsBean.getPhoneNumber());

        mIvPhone.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats null and "" alike, so both show the toast instead of
                // dialing.
                if (TextUtils.isEmpty(napsBean.getPhoneNumber())){
                    Toast.makeText(ShowNapUsersActivity.this,"当前值班电话号码为空",Toast.LENGTH_SHORT).show();
                }else{
                    // When canCall returns false the tap simply ends here; the MissingPermission
                    // lint warning is suppressed above because the check goes through this helper.
                    if (!CheckPermissons.canCall(ShowNapUsersActivity.this)) return;
                    // ACTION_CALL places the call straight away instead of opening the dialer with
                    // the number filled in.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + napsBean.getPhoneNumber()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRvShowNapUsersAdapter = new RvShowNapUsersAdapter(this, userList);
        mRecyclerView.setAdapter(mRvShowNapUsersAdapter);
        //设置  数据为空时加载的图

        View view = View.inflate(this,R.layout.empty_view,null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        mRecyclerView.setEmptyView(view);
    }

    private OnLoadmoreListener loadmoreListener = new OnLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            loadMoreData();
            // Ends the load-more indicator after 2000 ms, independent of the request's outcome.
            mRefreshLayout.finishLoadmore(2000);
        }
    };

    //获取空联下的列表信息
    private void getData(String napId) {
        // Snapshot of the page this call asks for, so the reply handler can compare it with the
        // field later.
        final int requestedPage = pageNumber;
        HttpRequestManager httpRequestManager = new HttpRequestManager();
        httpRequestManager.getNapUsersInfo(this, MyApplication.user.getUserId(), napId, pageNumber,new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onDone(int type, Exception e) {

                if (type ==1){
                    SFChatException exception = (SFChatException) e;
                    NapContactInfo FireContactBean = (NapContactInfo) exception.getObj();
                    // A null payload and a page with no users both lead to the "no more data"
                    // toast, and nothing is added.
                    if (FireContactBean!=null&&FireContactBean.getData().getUserList().size()>0){
                        List<NapContactInfo.DataBean.UserListBean> userList1 = FireContactBean.getData().getUserList();
                        userList.addAll(userList1);
                        mRvShowNapUsersAdapter.notifyDataSetChanged();
                    }else{
                        Toast.makeText(ShowNapUsersActivity.this,"没有更多数据了",Toast.LENGTH_LONG).show();
                    }
                }else{
                    // Rolls back only for a later page, and only if no newer request has moved
                    // pageNumber. For example, if requestedPage 2 fails while pageNumber is still
                    // 2, it returns to 1 and the next pull asks for 2 again.
                    if (requestedPage > 1 && pageNumber == requestedPage) {
                        pageNumber = requestedPage - 1;
                    }
                    Toast.makeText(ShowNapUsersActivity.this,((SFChatException) e).getMessage(),Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    //加载更多的数据
    private void loadMoreData() {

        // The page is stepped first because getData reads pageNumber both for the request and for
        // its snapshot.
        pageNumber = pageNumber+1;
        getData(mNapListBean.getId());
    }
}
