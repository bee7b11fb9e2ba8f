/*
 * Lists ranked entries in a RecyclerView, showing each row's rank, name and attendance rate. The
 * rank comes from the list order, not from the data, so the first entry always shows 1. Holders
 * get their view-click listener copied in when they are created, and row taps report the adapter
 * position together with the tapped view.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.callback.OnItemViewClickListener;
import com.ralmevan.www.xfddy.entity.GroupRank;

import java.util.ArrayList;
import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.MemberHolder> {
    private Context context;
    /**
     * Replaced by an empty list when the constructor receives null, so the item count is zero
     * rather than a crash.
     */
    private List<GroupRank.DataBean.NapListBean> mList;

    private OnItemClickListener mOnItemClickListener;
    private OnItemViewClickListener mOnItemViewClickListener;

    public RankAdapter(Context context, List<GroupRank.DataBean.NapListBean> list) {
        this.context = context;
        mList = list;
        if (mList == null) {
            mList = new ArrayList<>();
        }
    }


    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_item, parent, false);
        MemberHolder memberHolder = new MemberHolder(view);
        // Copied only at creation time, so setOnItemViewClickListener has to run before the list
        // is first laid out.
        memberHolder.mOnItemViewClickListener = mOnItemViewClickListener;
        return memberHolder;
    }


    @Override
    public void onBindViewHolder(MemberHolder holder, int position) {
        GroupRank.DataBean.NapListBean rankBean = mList.get(position);
        // The avatar is hidden on every bind, so recycled rows never show it either.
        holder.mIvAvatar.setVisibility(View.GONE);
        holder.mTvRankunit.setText(rankBean.getNapName());
        // The rate is concatenated as it stands; a rate of 95 shows as "95%".
        holder.mTvPercent.setText(rankBean.getAttendRate() + "%");
        // The empty-string prefix turns the int into text; position 0 shows "1", so the displayed
        // rank follows the list order.
        holder.mTvRank.setText("" + (position + 1));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class MemberHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_rank_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_rank)
        TextView mTvRank;
        @BindView(R.id.tv_rankunit)
        TextView mTvRankunit;
        @BindView(R.id.tv_percent)
        TextView mTvPercent;
        public OnItemViewClickListener mOnItemViewClickListener;

        public MemberHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class, matching each layout
            // id.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (mOnItemViewClickListener != null) {
                // The clicked item view is passed along with the position, so the listener can
                // work with the row itself.
                mOnItemViewClickListener.onItemViewClick(getAdapterPosition(), v);
            }
        }
    }

    /**
     * Affects only holders created after this call.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        mOnItemViewClickListener = onItemViewClickListener;
    }
}
