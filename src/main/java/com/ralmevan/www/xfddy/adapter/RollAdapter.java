/*
 * Backs a RecyclerView of roll-call stations, reading each row straight from the list given to the
 * constructor. onCreateViewHolder inflates a row and NapHolder looks up its four text views once.
 * onBindViewHolder then fills those views for a position and sets a click handler on the whole
 * row. A listener set later still applies to rows bound earlier, because the handler reads the
 * field when clicked.
 */
package com.ralmevan.www.xfddy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.RollCallNaps;

import java.util.List;

/**
 * 值班点名：可点名站点列表。每行显示名次、站名、站址和本次是否已点名，点击一行交给 OnItemClickListener。
 */
public class RollAdapter extends RecyclerView.Adapter<RollAdapter.NapHolder> {
    /**
     * Kept by reference, not copied. May be null, which shows no rows; after changing it the
     * caller must notify the adapter.
     */
    private List<RollCallNaps.DataBean> napList;
    private OnItemClickListener mOnItemClickListener;

    public RollAdapter(List<RollCallNaps.DataBean> napList) {
        this.napList = napList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public NapHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rollcall_nap_item, parent, false);
        return new NapHolder(view);
    }

    @Override
    public void onBindViewHolder(NapHolder holder, final int position) {
        RollCallNaps.DataBean bean = napList.get(position);
        // The number is turned into a string because setText(int) would treat it as a resource id.
        // Position 0 shows "1", position 4 shows "5".
        holder.mTvRank.setText((position + 1) + "");
        holder.mTvName.setText(bean.getOrgName());
        holder.mTvAddress.setText(bean.getOrgAddress());
        // Chosen by the boolean alone, so a station shows "未点名" until the data itself flips the
        // flag.
        holder.mTvStatue.setText(bean.isRollCallResult() ? "已点名" : "未点名");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Passes the position captured when this row was bound, not one looked up at
                    // click time.
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return napList == null ? 0 : napList.size();
    }

    static class NapHolder extends RecyclerView.ViewHolder {
        TextView mTvRank, mTvName, mTvAddress, mTvStatue;

        NapHolder(View itemView) {
            super(itemView);
            mTvRank = (TextView) itemView.findViewById(R.id.tv_roll_rank);
            mTvName = (TextView) itemView.findViewById(R.id.tv_roll_station);
            mTvAddress = (TextView) itemView.findViewById(R.id.tv_roll_address);
            mTvStatue = (TextView) itemView.findViewById(R.id.tv_roll_statue);
        }
    }
}
