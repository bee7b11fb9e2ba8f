/*
 * Lists past roll calls, each row showing the organisation name, address, creation time and a
 * full-attendance label. A tap on a row opens RollcallInfoActivity for that roll call, with its id
 * and organisation name passed as intent extras. A null data list is replaced by an empty one.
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
import com.ralmevan.www.xfddy.activity.rollcall.RollcallInfoActivity;
import com.ralmevan.www.xfddy.entity.RollcallHistroy;

import java.util.ArrayList;
import java.util.List;

public class RollcallHistroyAdapter extends RecyclerView.Adapter<RollcallHistroyAdapter.MyHolder> {
    private List<RollcallHistroy.DataBean> mList;
    private Context context;

    public RollcallHistroyAdapter(Context context, List<RollcallHistroy.DataBean> data) {
        this.context = context;
        this.mList = data;
        // The null check is needed because getItemCount and onBindViewHolder use the list
        // directly.
        if (mList == null) {
            mList = new ArrayList<>();
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rollcall_histroy_item, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final RollcallHistroy.DataBean bean = mList.get(position);

        if (bean != null) {
            holder.mTvName.setText(bean.getOrgName());
            holder.mTvAddress.setText(bean.getOrgAddress());
            // createTime is shown as received, with no formatting.
            holder.mTvTime.setText(bean.getCreateTime());
            // Only a result of exactly 1 shows "全勤". Any other value, such as 0 or 2, shows "非全勤".
            if (bean.getRollCallResult() == 1) {
                holder.mIvStatue.setText("全勤");
            } else {
                holder.mIvStatue.setText("非全勤");
            }
            // The listener captures the bean itself, not the position, so the tap opens the roll
            // call shown when the row was bound.
            holder.rootview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = bean.getRollCallId();
                    Intent intent = new Intent(context, RollcallInfoActivity.class);
                    // The receiving activity has to read the same extra keys, "rollcallId" and
                    // "orgName".
                    intent.putExtra("rollcallId",id);
                    intent.putExtra("orgName",bean.getOrgName());
                    // Starting an activity from a non-Activity context without
                    // FLAG_ACTIVITY_NEW_TASK throws, so the adapter needs an Activity context.
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView mTvName, mTvAddress, mTvTime,mIvStatue;
        private View rootview;
        public MyHolder(View itemView) {
            super(itemView);
            // The whole item view is kept as the tap target for opening the details.
            rootview = itemView;
            mTvName = (TextView) itemView.findViewById(R.id.tv_histroy_name);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_histroy_time);
            mTvAddress = (TextView) itemView.findViewById(R.id.tv_histroy_address);
            mIvStatue = (TextView) itemView.findViewById(R.id.tv_histroy_statue);
        }
    }
}
