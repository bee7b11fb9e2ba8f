/*
 * Binds a list of drill plan records to a RecyclerView, one row per record, showing its form,
 * level, formatted time, launching unit and commander. The adapter keeps the caller's list by
 * reference, so changes the caller makes later appear after a notify call. A click listener set
 * through setOnItemClickListener is copied into each holder when the holder is created, and the
 * holder reports the tapped adapter position to it.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.ReversePlan;
import com.ralmevan.www.xfddy.utils.TimeUtil;

import java.util.List;

/**
 * 实战演练列表
 */

public class PlanListAdapter extends RecyclerView.Adapter<PlanListAdapter.MyViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows and nothing is bound.
     */
    List<ReversePlan.DataBean> data;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public PlanListAdapter(Context context, List<ReversePlan.DataBean> mData) {
        this.context = context;
        data = mData;

    }

    // 点击事件回调接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Only holders created after this call receive the listener, because onCreateViewHolder
        // copies the current value into each new holder, so set it before the list is first laid
        // out.
        mOnItemClickListener = onItemClickListener;
    }

    // 填充onCreateViewHolder方法返回的holder中的控件
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //获得布局器
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyunit_shizhan, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        viewHolder.itemClickListener = mOnItemClickListener;

        return viewHolder;
    }

    //数据填充
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ReversePlan.DataBean dataBean = data.get(position);
        // A null entry leaves the row's views with whatever text they already held.
        if (dataBean != null) {
            holder.mTvNmae.setText(dataBean.getForm());
            holder.mTvLevel.setText(dataBean.getLevel());
            // The time string is parsed as a long and formatted by TimeUtil; when it is empty,
            // setText is skipped and a recycled row keeps its earlier time text.
            if (!TextUtils.isEmpty(dataBean.getTime())) {
                holder.mtvTime.setText(TimeUtil.getTime(Long.parseLong(dataBean.getTime())));
            }
            holder.mtvOrg.setText(dataBean.getLaunchUnit());
            holder.mtvFzr.setText(dataBean.getCommander());
        }
    }

    // 决定元素的数量
    @Override
    public int getItemCount() {
        //三元运算符解空指针
        return data == null ? 0 : data.size();
    }

    //自定义ViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTvNmae;
        TextView mTvLevel;
        TextView mtvTime;
        TextView mtvOrg;
        TextView mtvFzr;
        OnItemClickListener itemClickListener;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvNmae = (TextView) itemView.findViewById(R.id.tv_yanlian_name);
            mTvLevel = (TextView) itemView.findViewById(R.id.tv_yanlian_level);
            mtvTime = (TextView) itemView.findViewById(R.id.tv_yanlian_time);
            mtvOrg = (TextView) itemView.findViewById(R.id.tv_yanlian_org);
            mtvFzr = (TextView) itemView.findViewById(R.id.tv_yanlian_fzr);
            //注册监听事件
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // With no listener, taps are ignored; getAdapterPosition returns the current position,
            // which is RecyclerView.NO_POSITION (-1) while the adapter is being updated.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }

    }
}
