/*
 * Shows fire-check history records in a RecyclerView, one row per result with commander, address,
 * start time and end time. The row click listener is copied into each holder when the holder is
 * created, and clicks are reported by adapter position.
 */
package com.ralmevan.www.xfddy.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.FireHistroy;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 查火历史
 */

public class FireHistroyAdapter extends RecyclerView.Adapter<FireHistroyAdapter.MyViewHolder> {

    private List<FireHistroy.DataBean.ResultBean> mList;
    /**
     * Read only in onCreateViewHolder, so it must be set before rows are first created; holders
     * made earlier keep the old value.
     */
    private OnItemClickListener mOnItemClickListener;

    static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
         private TextView mTvName;
         private TextView mTvAddress;
         private TextView mTvTime;
         private TextView mTvEndTime;

         public OnItemClickListener mOnItemClickListener;

         public MyViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_histroy_commander);
            mTvAddress = (TextView) itemView.findViewById(R.id.tv_histroy_address);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_histroy_time);
            mTvEndTime = (TextView) itemView.findViewById(R.id.tv_histroy_endtime);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is being
                // removed or not yet laid out, and that value is passed on unchecked.
                mOnItemClickListener.onItemClick(this.getAdapterPosition());
            }
        }
    }

    public FireHistroyAdapter(List<FireHistroy.DataBean.ResultBean> data) {
        mList = data;
        // A null list is swapped for an empty one so binding never dereferences null.
        if (mList == null) {
            mList = new ArrayList<>();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View realContentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.firehistroy_query_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(realContentView);
        myViewHolder.mOnItemClickListener = mOnItemClickListener;
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FireHistroy.DataBean.ResultBean resultBean = mList.get(position);
        // For a null entry the recycled row keeps whatever text it showed before.
        if (resultBean != null) {
            holder.mTvName.setText("指挥官:" + resultBean.getCommand());
            holder.mTvAddress.setText("地址：" + resultBean.getAddress());
            holder.mTvTime.setText("开始时间：" + resultBean.getDateTime());
            // An empty or null end time means the case is still open, shown with the 未结案 label.
            if (!TextUtils.isEmpty(resultBean.getEndTime())){
                holder.mTvEndTime.setText("结束时间：" + resultBean.getEndTime());
            }else {
                holder.mTvEndTime.setText("结束时间：" +"未结案");
            }
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
