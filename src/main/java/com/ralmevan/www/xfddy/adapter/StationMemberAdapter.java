/*
 * Shows station members in a RecyclerView, taking each row from a list held by reference. The
 * constructor swaps a null list for an empty one. onBindViewHolder fills the text views and starts
 * a Glide load for the avatar. The click handler looks the row's position up when the tap happens.
 * Glide loads use the Context given to the constructor, not the view's own context.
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
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.StationMember;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 站点成员列表：头像、姓名、职务、电话。A tap on a row goes to the OnItemClickListener with the
 * row's position. The list is kept by reference.
 */
public class StationMemberAdapter extends RecyclerView.Adapter<StationMemberAdapter.MemberHolder> {

    /**
     * Used only for Glide requests, so image loads follow this context's lifetime.
     */
    private final Context context;
    private List<StationMember.DataBean.MemberListBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public StationMemberAdapter(Context context, List<StationMember.DataBean.MemberListBean> list) {
        this.context = context;
        mList = list;
        // After this the adapter always holds a list; a null argument gives zero rows.
        if (mList == null) {
            mList = new ArrayList<>();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.power_member_item, parent, false);
        return new MemberHolder(view);
    }

    @Override
    public void onBindViewHolder(final MemberHolder holder, int position) {
        StationMember.DataBean.MemberListBean member = mList.get(position);
        // TextUtils.isEmpty is true for null as well as "", so a missing name becomes "" and never
        // the text "null".
        holder.mName.setText(TextUtils.isEmpty(member.getUserName()) ? "" : member.getUserName());
        holder.mPost.setText(TextUtils.isEmpty(member.getPosition()) ? "" : member.getPosition());
        holder.mPhone.setText(TextUtils.isEmpty(member.getAccount()) ? "" : member.getAccount());
        // Both branches load an image. A recycled row therefore always has its avatar replaced,
        // and never keeps the previous member's photo.
        if (!TextUtils.isEmpty(member.getUserHeadImg())) {
            Glide.with(context).load(member.getUserHeadImg()).into(holder.mAvatar);
        } else {
            Glide.with(context).load(R.drawable.avatar_default).into(holder.mAvatar);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Read at tap time, so rows inserted or removed before this one still give the
                    // right index. While the row is being removed it can be
                    // RecyclerView.NO_POSITION (-1), and that value is passed on unchanged.
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        private CircleImageView mAvatar;
        private TextView mName;
        private TextView mPost;
        private TextView mPhone;

        MemberHolder(View itemView) {
            super(itemView);
            mAvatar = (CircleImageView) itemView.findViewById(R.id.iv_power_member_avatar);
            mName = (TextView) itemView.findViewById(R.id.tv_power_member_name);
            mPost = (TextView) itemView.findViewById(R.id.tv_power_member_post);
            mPhone = (TextView) itemView.findViewById(R.id.tv_power_member_phone);
        }
    }
}
