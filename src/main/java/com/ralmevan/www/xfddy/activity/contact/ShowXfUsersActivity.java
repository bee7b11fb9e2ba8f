/*
 * Shows the people of a fire unit, or a list of its departments, from data passed in the intent
 * rather than fetched. initView reads the unit list from the "xfcontact" extra and the title from
 * "xfcontactGroup". getData then picks the adapter: with at most one entry, that entry's members
 * are flattened into departmentList and listed directly; otherwise the entries themselves are
 * listed.
 */
package com.ralmevan.www.xfddy.activity.contact;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.adapter.ShowDepartmentAdapter;
import com.ralmevan.www.xfddy.adapter.ShowXfUsersAdapter;
import com.ralmevan.www.xfddy.entity.FireContactBean;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShowXfUsersActivity extends BaseActivity {

    private EmptyRecyclerView mRecyclerView;
    /**
     * Filled only when the list has zero or one entries, from that entry's getList().
     */
    List<FireContactBean.DataBean.UserListBean.ListBean> departmentList = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_show_xf_users;
    }

    @Override
    protected void initView(TextView toolbarTitle, ImageView mImageMore, View reloadFrame) {

        mRecyclerView = (EmptyRecyclerView) findViewById(R.id.recy_xfusers);
        Intent intent = getIntent();

        //拿到XF单位信息  用户信息
        List<FireContactBean.DataBean.UserListBean> xfContactList = (List<FireContactBean.DataBean.UserListBean>) intent.getSerializableExtra("xfcontact");
        String xfcontactGroup = intent.getStringExtra("xfcontactGroup");
        mImageMore.setVisibility(View.GONE);
        toolbarTitle.setText(xfcontactGroup);
        // The list has to be present, since getData calls size() on it straight away.
        getData(xfContactList);
    }

    private void getData(List<FireContactBean.DataBean.UserListBean> dataBean) {
        // For example, one entry holding 3 people shows 3 rows through ShowXfUsersAdapter, no
        // entries shows the empty view, and 2 or more entries show one row per entry through
        // ShowDepartmentAdapter.
        if (dataBean.size() <=1){
            // Runs at most once, since this branch only handles zero or one entry.
            for (int i = 0; i < dataBean.size(); i++) {
                List<FireContactBean.DataBean.UserListBean.ListBean> list = dataBean.get(i).getList();
                departmentList.addAll(list);
            }

            ShowXfUsersAdapter showXfUsersAdapter = new ShowXfUsersAdapter(this, departmentList);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(showXfUsersAdapter);
            //设置  数据为空时加载的图
            View view = View.inflate(this,R.layout.empty_view,null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // View.inflate with a null root gives the placeholder no layout params, so
            // MATCH_PARENT is set here to make it fill the list.
            view.setLayoutParams(layoutParams);
            mRecyclerView.setEmptyView(view);
            // The adapter was built on a complete list, so this call only asks for the rows
            // already in place to be drawn.
            showXfUsersAdapter.notifyDataSetChanged();
        }else{

            // Here the adapter gets the passed list itself, and departmentList stays empty.
            ShowDepartmentAdapter showDepartmentAdapter = new ShowDepartmentAdapter(this, dataBean);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(showDepartmentAdapter);
            //设置  数据为空时加载的图
            View view = View.inflate(this,R.layout.empty_view,null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
            mRecyclerView.setEmptyView(view);
            showDepartmentAdapter.notifyDataSetChanged();
        }

    }
}
