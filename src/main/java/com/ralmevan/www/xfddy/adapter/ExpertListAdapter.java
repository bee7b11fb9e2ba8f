/*
 * Shows one group_layout row per expert group with its name and member count, and reports a row
 * click as its adapter position to an optional OnItemClickListener. The listener is copied into
 * each holder when the holder is created, not read at click time.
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
import com.ralmevan.www.xfddy.entity.ExpertContactsEntity;

import java.util.List;

/**
 * 专家分组列表：组名和人数
 */
public class ExpertListAdapter extends RecyclerView.Adapter<ExpertListAdapter.MyViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private List<ExpertContactsEntity.DataBean> expertList;
    private Context context;

    public ExpertListAdapter(Context context, List<ExpertContactsEntity.DataBean> data) {
        this.context = context;
        this.expertList = data;
    }

    /**
     * Must be called before the list is laid out, because holders created earlier keep the
     * listener they were given, which is null if none was set.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View realContentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(realContentView);
        viewHolder.mOnItemClickListener = mOnItemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ExpertContactsEntity.DataBean dataBean = expertList.get(position);
        holder.tv_group.setText(dataBean.getGroupName());
        // The count is the size of the group's user list in parentheses; for example, three users
        // give "(3)", and a null user list gives "(0)".
        holder.tv_num.setText("(" + (dataBean.getUsers() == null ? 0 : dataBean.getUsers().size()) + ")");
    }

    @Override
    public int getItemCount() {
        // A null group list shows no rows.
        return expertList == null ? 0 : expertList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener mOnItemClickListener;
        TextView tv_group;
        TextView tv_num;
        CheckBox cb_check;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_group = (TextView) itemView.findViewById(R.id.tvGroup);
            tv_num = (TextView) itemView.findViewById(R.id.txt_num);
            cb_check = (CheckBox) itemView.findViewById(R.id.cb_choose_station);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition is read at click time, so the position reflects the row's
                // current place in the list.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
