/*
 * Shows one row per user from a day's check data: the user's name, the actual in and out times
 * joined as "in~out", and an avatar. The list is used in the order passed, with null replaced by
 * an empty list, and rows have no click handling.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.DayCheck;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DaystatisticsAdapter extends RecyclerView.Adapter<DaystatisticsAdapter.MyHolder> {
    private List<DayCheck.DataBean.UserListBean> mList;
    private Context context;


    public DaystatisticsAdapter(Context context, List<DayCheck.DataBean.UserListBean> data) {
        this.context = context;
        mList = data;
        if (mList == null) {
            mList = new ArrayList<>();
        }

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.daystatistics_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        DayCheck.DataBean.UserListBean userListBean = mList.get(position);
        holder.mTvName.setText(userListBean.getUserName());
        // If the in time is "a" and the out time is "b", the row shows "a~b". A null time appears
        // as the text "null" through string concatenation.
        holder.mDayTime.setText(userListBean.getRealInTime() + "~" + userListBean.getRealOutTime());
        // A null or empty avatar URL loads the bundled avatar_default. Loading in both branches
        // replaces the image left on the recycled holder.
        if (!TextUtils.isEmpty(userListBean.getUserAvatar())) {
            Glide.with(context).load(userListBean.getUserAvatar()).into(holder.mIvDayIcon);
        } else {
            Glide.with(context).load(R.drawable.avatar_default).into(holder.mIvDayIcon);
        }
        holder.mTvName.setText(userListBean.getUserName());
    }

    @Override
    public int getItemCount() {
        // The constructor never leaves mList null, so this is the list size.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the name, time and avatar views of one daystatistics_item row.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView mTvName;
        private TextView mDayTime;
        private CircleImageView mIvDayIcon;

        public MyHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_dayname);
            mDayTime = (TextView) itemView.findViewById(R.id.tv_day_time);
            mIvDayIcon = (CircleImageView) itemView.findViewById(R.id.iv_day_icon);
        }
    }
}
