/*
 * Lists StationUpper.DataBean.NapParentListBean entries as group_layout rows. Each row shows the
 * parent unit with its nap count inline, and the separate count view is hidden. onCreateViewHolder
 * copies the click listener into each holder, so setOnItemClickListener has to come before the
 * RecyclerView creates rows. A row tap passes the holder's adapter position to that listener.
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
import com.ralmevan.www.xfddy.entity.StationUpper;

import java.util.List;

/**
 * 上级单位列表适配器
 */
public class ParentListAdapter extends RecyclerView.Adapter<ParentListAdapter.MyViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Held by reference, not copied, and may be null. getItemCount then returns 0 and no row is
     * bound.
     */
    private List<StationUpper.DataBean.NapParentListBean> parentList;
    private Context context;

    public ParentListAdapter(Context context, List<StationUpper.DataBean.NapParentListBean> parentList){
        this.context = context;
        this.parentList = parentList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View realContentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(realContentView);
        // Read once per holder here. Setting a new listener later affects only holders created
        // afterwards.
        viewHolder.mOnItemClickListener = mOnItemClickListener;
        return  viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        StationUpper.DataBean.NapParentListBean napParentListBean = parentList.get(position);
        // The count goes inside the name text: parent unit "X" with a nap count of 3 shows "X(3)".
        // Because of this, the count view below is hidden.
        holder.tv_group.setText(napParentListBean.getParentUnit() + "(" + napParentListBean.getNapCount() + ")" );
        // GONE removes the count view from the layout, so the row shows only the combined name
        // text.
        holder.tv_num.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return parentList == null? 0 : parentList.size();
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
                // and the listener receives it unchanged.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

}
