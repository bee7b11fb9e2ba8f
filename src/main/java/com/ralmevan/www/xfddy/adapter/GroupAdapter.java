/*
 * Shows group names as lv_item_left rows and colours each name from a parallel list of Boolean
 * flags at the same index. A true flag gives red text and a false one gives black. Both choices
 * are made on bind, so a flag change shows only after that row is bound again. onCreateViewHolder
 * copies the click listener into each holder, so setOnItemClickListener must run before rows are
 * created. A tap passes the adapter position to that listener.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人组织架构适配器
 */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.MyViewHolder>{

    private OnItemClickListener mOnItemClickListener;
    public List<String> mData;
    /**
     * Index i holds the flag for mData row i. Being final fixes only the reference: the list
     * contents can still change. If this list is shorter than mData, onBindViewHolder catches the
     * IndexOutOfBoundsException and the row keeps the text colour its holder already had. The list
     * itself must not be null.
     */
    private final List<Boolean> flagArray;
    private Context context;

    public GroupAdapter(Context context, List<String> data, List<Boolean> flagArray){
        this.context = context;
        // Null data becomes an empty list, so getItemCount and onBindViewHolder always have a list
        // to read.
        mData = data;
        this.flagArray = flagArray;
        if (mData == null) {
            mData = new ArrayList<String>();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_left, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        viewHolder.itemClickListener = mOnItemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The name is set before the flag lookup, so it still shows when the flag lookup fails.
        String groupName =  mData.get(position);
        holder.tv_group.setText(groupName);
        try {
            if (flagArray.get(position)) {
                // Both branches set a fully transparent background (alpha 0), so the only
                // difference between the two states is the text colour.
                holder.tv_group.setBackgroundColor(0x00000000);
                holder.tv_group.setTextColor(holder.itemView.getResources().getColor(R.color.textcolor_red));
            } else {
                holder.tv_group.setBackgroundColor(0x00000000);
                holder.tv_group.setTextColor(holder.itemView.getResources().getColor(R.color.color_black_b3000000));
            }
        }catch (IndexOutOfBoundsException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    /**
     * Each holder stores its own copy of the listener, taken when it was created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView tv_group;
        OnItemClickListener itemClickListener;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_group = (TextView) itemView.findViewById(R.id.lv_left_item_text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
