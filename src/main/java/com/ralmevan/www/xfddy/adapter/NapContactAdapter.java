/*
 * Shows FireContactBean.DataBean.FireListBean entries as group_layout rows with only the name
 * visible. The count view is hidden on every bind. onCreateViewHolder copies the click listener
 * into each holder, so setOnItemClickListener must be called before rows are created. A tap on a
 * row passes its adapter position to that listener.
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
import com.ralmevan.www.xfddy.entity.FireContactBean;

import java.util.List;

public class NapContactAdapter extends RecyclerView.Adapter<NapContactAdapter.MyViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Held by reference and may be null. getItemCount then reports 0, so onBindViewHolder never
     * reads it.
     */
    private List<FireContactBean.DataBean.FireListBean> groupName;
    private Context context;

    public static final int TYPE_GROUP = 0;
    public static final int TYPE_USER = 1;

    public NapContactAdapter(Context context, List<FireContactBean.DataBean.FireListBean> data){
        this.context = context;
        this.groupName = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View realContentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(realContentView);
        // Only holders created after setOnItemClickListener receive the listener. Holders created
        // earlier keep whatever listener they were given.
        viewHolder.mOnItemClickListener = mOnItemClickListener;
        return  viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FireContactBean.DataBean.FireListBean fireListBean = groupName.get(position);
        holder.tv_group.setText(fireListBean.getName());
        // GONE on every bind, so the count view takes no space and never shows text left from
        // another adapter's use of this layout.
        holder.tv_num.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return groupName == null? 0 : groupName.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener mOnItemClickListener;
        TextView tv_group;
        TextView tv_num;
        CheckBox cb_check;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_group = (TextView) itemView .findViewById(R.id.tvGroup);
            tv_num = (TextView) itemView .findViewById(R.id.txt_num);
            cb_check = (CheckBox) itemView .findViewById(R.id.cb_choose_station);
            // The whole row view is the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position may be RecyclerView.NO_POSITION (-1) while the data is changing,
                // and it is passed on unchanged.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

}
