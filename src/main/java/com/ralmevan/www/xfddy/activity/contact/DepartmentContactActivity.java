/*
 * Lists the contacts of one department that a previous screen passes in. initView reads the
 * serialized UserListBean and the department name from the Intent and titles the screen with the
 * name. It hands the bean to getData, which shows the bean's contact list in a vertical list
 * through ShowXfUsersAdapter. An inflated empty-view layout is registered with the recycler for
 * the case where that list has no items.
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
import com.ralmevan.www.xfddy.adapter.ShowXfUsersAdapter;
import com.ralmevan.www.xfddy.entity.FireContactBean;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

import java.util.List;

/**
 * 部门联系人界面
 */
public class DepartmentContactActivity extends BaseActivity {

    private EmptyRecyclerView mRecyclerView;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_department_contact;
    }

    @Override
    protected void initView(TextView txtBaseTitle, ImageView imgRight, View viewById) {
        // The layout's recy_depart view must be an EmptyRecyclerView, or this cast fails.
        mRecyclerView = (EmptyRecyclerView) findViewById(R.id.recy_depart);
        Intent intent = getIntent();
        // The key "userListBean" must match the one the launching screen used.
        FireContactBean.DataBean.UserListBean userList = (FireContactBean.DataBean.UserListBean) intent.getSerializableExtra("userListBean");
        String dName = intent.getStringExtra("dName");
        imgRight.setVisibility(View.GONE);
        txtBaseTitle.setText(dName);
        getData(userList);
    }

    /**
     * 显示部门联系人列表
     */
    private void getData(FireContactBean.DataBean.UserListBean userList) {
        // The bean's list is passed to the adapter as is.
        List<FireContactBean.DataBean.UserListBean.ListBean> mList = userList.getList();
        ShowXfUsersAdapter showXfUsersAdapter = new ShowXfUsersAdapter(this, mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(showXfUsersAdapter);
        // Inflated without a parent, so it has no layout params of its own; the next lines make it
        // fill both width and height.
        View empty = View.inflate(this, R.layout.empty_view, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        empty.setLayoutParams(lp);
        mRecyclerView.setEmptyView(empty);
        // Tells the adapter to redraw after the adapter and empty view are in place.
        showXfUsersAdapter.notifyDataSetChanged();
    }

}
