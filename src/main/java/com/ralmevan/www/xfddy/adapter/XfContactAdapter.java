/*
 * Shows a list of fire contact groups, one row per FireListBean displaying its name with the count
 * view hidden. Row taps are reported by adapter position to an OnItemClickListener. The adapter's
 * listener is copied into each holder when the holder is created, so it reaches only holders
 * created after setOnItemClickListener is called.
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
import com.ralmevan.www.xfddy.entity.FireContactBean;

import java.util.List;

public class XfContactAdapter extends RecyclerView.Adapter<XfContactAdapter.MyViewHolder> {

    public final static int TYPE_GROUP = 0;
    public final static int TYPE_USER = 1;
    private List<FireContactBean.DataBean.FireListBean> groupName;
    private OnItemClickListener mOnItemClickListener;
    private Context context;

    public XfContactAdapter(Context context, List<FireContactBean.DataBean.FireListBean> groupName) {
        this.context = context;
        // The list is kept as given and may be null, in which case getItemCount reports no rows.
        this.groupName = groupName;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View realContentView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.group_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(realContentView);
        // Copied at creation time; holders created earlier keep the listener they were given then.
        viewHolder.mOnItemClickListener = mOnItemClickListener;
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        FireContactBean.DataBean.FireListBean fireListBean = groupName.get(position);

        holder.tv_group.setText(fireListBean.getName());
        // Hidden on every bind, so no row shows a count.
        holder.tv_num.setVisibility(View.GONE);

    }


    @Override
    public int getItemCount() {
        return groupName == null ? 0 : groupName.size();
    }




    /**
     * The whole row view is the click target, and the holder is its own listener.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_group;
        TextView tv_num;
        CheckBox cb_check;
        OnItemClickListener mOnItemClickListener;

        public MyViewHolder(View view) {
            super(view);
            tv_group = view.findViewById(R.id.tvGroup);
            tv_num = view.findViewById(R.id.txt_num);
            cb_check= view.findViewById(R.id.cb_choose_station);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed or laid out, and that value is passed on unchanged.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
