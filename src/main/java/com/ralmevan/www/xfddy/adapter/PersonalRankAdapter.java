/*
 * Lists members ranked by attendance in a RecyclerView: each row shows an avatar loaded with
 * Glide, the member's name, the attendance rate as a percentage and a rank number taken from the
 * row's position. Views are bound through ButterKnife in the holder, and the view click listener
 * is copied into each holder when it is created.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.callback.OnItemViewClickListener;
import com.ralmevan.www.xfddy.entity.PersonalRank;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PersonalRankAdapter extends RecyclerView.Adapter<PersonalRankAdapter.MemberHolder> {

    private List<PersonalRank.DataBean.UserListBean> mList;
    /**
     * Used as the Glide request context for avatar loads.
     */
    private Context context;
    private OnItemViewClickListener mOnItemViewClickListener;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Non-static inner class, so every holder keeps a reference to its adapter.
     */
    public class MemberHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_rank_avatar)
        CircleImageView mIvAvatar;
        @BindView(R.id.tv_rank)
        TextView mTvRank;
        @BindView(R.id.tv_rankunit)
        TextView mTvRankunit;
        @BindView(R.id.tv_percent)
        TextView mTvPercent;
        public OnItemViewClickListener mOnItemViewClickListener;

        public MemberHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemViewClickListener != null) {
                // Reports the adapter position and the clicked row view; the position is -1 if the
                // row is no longer in the adapter.
                mOnItemViewClickListener.onItemViewClick(getAdapterPosition(),v);
            }
        }
    }

    public PersonalRankAdapter(Context context,List<PersonalRank.DataBean.UserListBean> data) {
        this.context  =context;
        mList = data;
        // A null list becomes empty, so the list shows no rows.
        if (mList == null) {
            mList = new ArrayList<>();
        }
    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_item,parent,false);
        MemberHolder memberHolder =  new MemberHolder(v);
        // Only holders created after setOnItemViewClickListener see the listener; set it before
        // the list is first laid out.
        memberHolder.mOnItemViewClickListener = mOnItemViewClickListener;
        return memberHolder;
    }

    @Override
    public void onBindViewHolder(MemberHolder holder, int position) {
        PersonalRank.DataBean.UserListBean userListBean = mList.get(position);
        // A null or empty avatar URL loads the bundled default avatar through Glide, which also
        // replaces a pending load left from recycling.
        if (TextUtils.isEmpty(userListBean.getUserAvatar())){
            Glide.with(context).load(R.drawable.avatar_default).into(holder.mIvAvatar);
        }else {
            Glide.with(context).load(userListBean.getUserAvatar()).into(holder.mIvAvatar);
        }
        holder.mTvRankunit.setText(userListBean.getUserName());
        // The rate is shown as given with a percent sign appended, e.g. 85 becomes 85%.
        holder.mTvPercent.setText(userListBean.getAttendRate()+"%");
        // Rank is the position plus one, so the list order must already be the ranking: position 0
        // shows 1.
        holder.mTvRank.setText(""+(position+1));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.mOnItemViewClickListener = onItemViewClickListener;
    }
}
