/*
 * Shows the result of one roll call per user: the name, an on-post or off-post label taken from
 * the status flag, and an avatar loaded with Glide. Rows have no click handling. A null data list
 * is replaced by an empty one, so item counts start at zero.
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
import com.ralmevan.www.xfddy.entity.RollcallInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RollcallInfoAdapter extends RecyclerView.Adapter<RollcallInfoAdapter.MyHolder>{
    /**
     * Package-visible and the same list the caller passed in. After changing it, the caller must
     * notify the adapter to refresh the rows.
     */
    List<RollcallInfo.DataBean> mList;
    private Context context;

    public RollcallInfoAdapter(Context context,List<RollcallInfo.DataBean> data) {
        this.context = context;
        this.mList = data;
        // The null check is needed because getItemCount and onBindViewHolder use the list
        // directly.
        if(mList == null){
            mList = new ArrayList<>();
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rollcall_result_item, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final RollcallInfo.DataBean bean = mList.get(position);

        if(bean != null){
            holder.mTvName.setText(bean.getUserName());
            // true shows "在岗" and false shows "离岗". Both branches set the text, so a recycled row
            // never keeps the previous user's status.
            if(bean.isRollCallStatus()){
                holder.mTvStatue.setText("在岗");
            }else{
                holder.mTvStatue.setText("离岗");
            }

            // Glide loads the image URL when one is set. An empty or null value cancels any
            // earlier load on this view and shows the default avatar.
            if(!TextUtils.isEmpty(bean.getUserImage())){
                Glide.with(context).load(bean.getUserImage()).into(holder.mIvIcon);
            }else{
                Glide.with(context).load(R.drawable.avatar_default).into(holder.mIvIcon);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder{
        private TextView mTvName,mTvStatue;
        private CircleImageView mIvIcon;
        private View rootview;
        /**
         * The views are found once per holder, and every bind reuses them.
         */
        public MyHolder(View itemView) {
            super(itemView);
            rootview = itemView;
            mTvName = (TextView) itemView.findViewById(R.id.tv_result_name);
            mTvStatue = (TextView) itemView.findViewById(R.id.tv_result_statue);
            mIvIcon = (CircleImageView) itemView.findViewById(R.id.iv_result_icon);
        }
    }
}
