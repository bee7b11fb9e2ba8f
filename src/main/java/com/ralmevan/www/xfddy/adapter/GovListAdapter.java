/*
 * Shows a list of GovContactEntity.DataBean entries as group_layout rows, each with a group name
 * and its user count in parentheses. onCreateViewHolder copies the adapter's click listener into
 * each new holder, so the listener must be set before the RecyclerView creates rows; a listener
 * set later reaches only holders created after that. A tap on any row passes the holder's adapter
 * position to that listener.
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
import com.ralmevan.www.xfddy.entity.GovContactEntity;

import java.util.List;

/**
 * 组织列表适配器
 */
public class GovListAdapter extends RecyclerView.Adapter<GovListAdapter.MyViewHolder> {
    /**
     * Read only when a holder is created, never at click time, so replacing it does not change
     * holders that already exist.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Held by reference, not copied, so changes made by the caller show once the adapter is
     * notified. It may be null, in which case getItemCount reports 0 and no row is ever bound.
     */
    private List<GovContactEntity.DataBean> govList;
    private Context context;

    public GovListAdapter(Context context, List<GovContactEntity.DataBean> data){
        this.context = context;
        this.govList = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View realContentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(realContentView);
        viewHolder.mOnItemClickListener = mOnItemClickListener;
        return  viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GovContactEntity.DataBean dataBean = govList.get(position);
        holder.tv_group.setText(dataBean.getGroupName());
        // The count goes in its own view, wrapped in parentheses: a user count of 12 shows as
        // "(12)".
        holder.tv_num.setText("(" + dataBean.getUserCount() + ")");
    }

    @Override
    public int getItemCount() {
        return govList == null ? 0 : govList.size();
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
            // The whole row view is the click target, not just one child view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position may be RecyclerView.NO_POSITION (-1) while the row's data is
                // changing, and the listener receives it unchanged.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

}
