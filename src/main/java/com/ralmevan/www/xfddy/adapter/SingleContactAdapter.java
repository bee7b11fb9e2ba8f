/*
 * Lists contact groups, labelling each row with the group name and its member count. Row taps go
 * to the OnItemClickListener passed to setOnItemClickListener, which reports the adapter position.
 * The listener is copied into each holder when it is created, so it must be set before the
 * RecyclerView creates its rows. A null list yields zero rows.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.NapGroupBean;

import java.util.List;

/**
 * 组 列表adapter
 */

public class SingleContactAdapter extends RecyclerView.Adapter<SingleContactAdapter.MyViewHolder> {
    private Context context;
    private List<NapGroupBean.DataBean.NapListBean> napList;
    private OnItemClickListener mOnItemClickListener;   // 点击事件回调接口

    public SingleContactAdapter(Context context, List<NapGroupBean.DataBean.NapListBean> data) {
        this.context = context;
        napList = data;
    }

    // 点击事件回调接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Holders that already exist keep the listener they were given when created; only later
        // holders see the new value.
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View realContentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(realContentView);
        viewHolder.mOnItemClickListener=mOnItemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        NapGroupBean.DataBean.NapListBean napListBean = napList.get(position);
        // The name and count are joined into one label, e.g. napName "East" and memberCount 5 give
        // "East(5)".
        holder.tv_group.setText(napListBean.getNapName() + "(" + napListBean.getMemberCount() + ")");
        // The separate count view is always hidden, because the label already carries the count.
        holder.tv_num.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return napList == null ? 0 : napList.size();
    }

    /**
     * A static holder keeps no reference to the adapter; its only link to the click callback is
     * its own mOnItemClickListener field.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tv_group, tv_num;
        CheckBox cb_check;
        OnItemClickListener mOnItemClickListener;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_group = (TextView) itemView.findViewById(R.id.tvGroup);
            tv_num = (TextView) itemView.findViewById(R.id.txt_num);
            cb_check = (CheckBox) itemView.findViewById(R.id.cb_choose_station);
            //注册监听事件
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when no listener was set; getAdapterPosition may be
            // RecyclerView.NO_POSITION (-1) during updates.
            if (mOnItemClickListener!=null){
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

}
