/*
 * Shows plan names in a RecyclerView, one TextView per row, and forwards row taps with the live
 * adapter position to an OnItemViewClickListener. The list passed to the constructor is kept by
 * reference; ReservePlanListActivity fills that same list and calls notifyDataSetChanged.
 */
package com.netease.nim.uikit.session.keyunit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.OnItemViewClickListener;
import com.netease.nim.uikit.R;
import com.ralmevan.www.xfddy.entity.ReversePlan;

import java.util.List;

public class PlanListAdapter extends RecyclerView.Adapter<PlanListAdapter.MyViewHolder> {
    private OnItemViewClickListener mOnItemViewClickListener;
    private Context context;
    List<ReversePlan.DataBean> data;

    /**
     * No null substitution happens here; getItemCount treats a null list as empty, so binding is
     * never reached in that case.
     */
    public PlanListAdapter(Context context, List<ReversePlan.DataBean> mData){
        this.context = context;
        this.data = mData;

    }

    public void setOnItemClickListener(OnItemViewClickListener onItemViewClickListener){
        this.mOnItemViewClickListener = onItemViewClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        //将创建的View注册点击事件
        viewHolder.itemClickListener = mOnItemViewClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ReversePlan.DataBean dataBean = data.get(position);
        holder.tv_group.setText(dataBean.getName());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    //自定义一个ViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set at creation but not read in onClick, which uses the adapter's current listener
         * instead.
         */
        OnItemViewClickListener itemClickListener;
        TextView tv_group;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_group = (TextView) itemView.findViewById(R.id.tv_plan);
            // The whole row is the click target.
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // Reading the outer adapter's field means a listener set after holders exist still
            // receives clicks.
            if(PlanListAdapter.this.mOnItemViewClickListener!=null){
                //getAdapterPosition()用法
                //如果在onBinderView()中绑定position，点击位置非正常值，因为增删都会刷新数据
                //当Item索引变更时，也就是说getAdapterPosition返回的索引也会变更，但是Item点击事件返回的索引仍旧使我们自定义ItemViewGroup时候初始化的索引
                //也就是说最开始索引多少就是多少，即使发生了变更也不会更新回调中的position值
                //如果使用getAdapterPosition则该调用是实时更新刷新和最新的值，既索引有了变动，该方法也随着返回最新的索引
                mOnItemViewClickListener.onItemViewClick(getAdapterPosition(),v);
            }
        }
    }
}
