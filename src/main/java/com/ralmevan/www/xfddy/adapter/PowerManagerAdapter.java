/*
 * Shows query results in a RecyclerView, one row per entry, with the name and an address prefixed
 * by a label. The click listener is copied into each holder when the holder is created. It must
 * therefore be set before rows are built, because holders made earlier keep the old value. Row
 * taps report the holder's adapter position to that listener.
 */
package com.ralmevan.www.xfddy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.QueryEntity;

import java.util.ArrayList;
import java.util.List;

public class PowerManagerAdapter extends RecyclerView.Adapter<PowerManagerAdapter.MyViewHolder> {
    /**
     * Never null after the constructor, which replaces a null list with an empty one.
     */
    private List<QueryEntity.DataBean.ListBean> mList;

    private OnItemClickListener mOnItemClickListener;

    public PowerManagerAdapter(List<QueryEntity.DataBean.ListBean> list){
        this.mList = list;
        if (mList == null){
            mList = new ArrayList<>();
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View realContentView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.powermanager_query_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(realContentView);
        // Copied once here; setting a new listener later does not reach holders that already
        // exist.
        viewHolder.mOnItemClickListener =mOnItemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        QueryEntity.DataBean.ListBean po = mList.get(position);
        // A null entry leaves a recycled row showing whatever texts it held before.
        if (po != null){
            holder.mTvName.setText(po.getNapName());
            holder.mTvAddress.setText("地址："+po.getNapAddress());
        }
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTvName;
        private TextView mTvAddress;
        public OnItemClickListener mOnItemClickListener;
        public MyViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView)itemView.findViewById(R.id.tv_query_name);
            mTvAddress = (TextView)itemView.findViewById(R.id.tv_query_address);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a pending layout
                // has removed the row, and that value is passed on unchanged.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
