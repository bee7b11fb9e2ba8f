/*
 * Lists fire-brigade departments by name, one text row each, and opens DepartmentContactActivity
 * for the tapped entry. The tapped UserListBean and its department name travel as intent extras
 * under "userListBean" and "dName", so the bean type must be one that putExtra accepts. The list
 * is held by reference and must be non-null, because getItemCount calls size on it directly.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.contact.DepartmentContactActivity;
import com.ralmevan.www.xfddy.entity.FireContactBean;

import java.util.List;

/**
 * 显示选择消防中队
 */

public class ShowDepartmentAdapter extends RecyclerView.Adapter<ShowDepartmentAdapter.MyViewHolder>{
    private Context mContext;
    private LayoutInflater mInflater;
    List<FireContactBean.DataBean.UserListBean> mDatas;

    public ShowDepartmentAdapter(Context context, List<FireContactBean.DataBean.UserListBean> dataBean) {
        mContext=context;
        mDatas = dataBean;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.simple_list_item_text,parent,false);

        MyViewHolder viewHolder=new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tvDepartName.setText(mDatas.get(position).getDname());

        //点击Item 跳转到相应的联系人列表
        holder.tvDepartName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireContactBean.DataBean.UserListBean userListBean = mDatas.get(position);
                Intent intent = new Intent();
                intent.putExtra("userListBean",userListBean);
                intent.putExtra("dName",mDatas.get(position).getDname());
                // mContext is the context passed to the constructor, and it is what launches the
                // activity.
                intent.setClass(mContext, DepartmentContactActivity.class);
                mContext.startActivity(intent);
            }
        });


    }


    @Override
    public int getItemCount() {
        // Requires a non-null list; there is no null guard here.
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
         TextView  tvDepartName;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvDepartName = (TextView) itemView.findViewById(R.id.tv_departname);
        }
    }
}
