/*
 * Lists rollcall results by station. Each row shows the station name, the result text on a gray or
 * red background, and the expected and actual head counts. Tapping a row starts
 * RollcallInfoActivity with the rollcall id and station name as extras. The holder looks up its
 * views once by id, and the list is held by reference, so a null list gives zero rows.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.rollcall.RollcallInfoActivity;
import com.ralmevan.www.xfddy.entity.HomeRollcallInfo;

import java.util.List;

public class XfRollcallAdapter extends RecyclerView.Adapter<XfRollcallAdapter.MyViewHolder>{


    private Context context;
    private List<HomeRollcallInfo.DataBean> data;

    public XfRollcallAdapter(Context context, List<HomeRollcallInfo.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View realContentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_rollcall, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(realContentView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        final HomeRollcallInfo.DataBean dataBean = data.get(i);
        // A null element leaves the row's views and click listener as they were from whatever item
        // the holder showed last.
        if (dataBean != null) {
            holder.tv_stationName.setText(dataBean.getOrgName());
            holder.tv_statue.setText(dataBean.getResult());

            // Only this exact result string gets the gray background; any other value, null
            // included, gets red. Calling equals on the literal keeps a null result from throwing.
            if ("非全勤".equals(dataBean.getResult())) {
                holder.tv_statue.setBackgroundResource(R.drawable.rectangle_shape_gray);
            } else {
                holder.tv_statue.setBackgroundResource(R.drawable.rectangle_shape_red);
            }
            // Counts are joined into fixed text, e.g. expectCount 12 and workCount 9 give "应到12人"
            // and "实到9人".
            holder.tv_attend.setText("应到" + dataBean.getExpectCount() + "人");
            holder.tv_unattend.setText("实到" + dataBean.getWorkCount()  + "人");

            // Set on every bind so the extras come from the bean at this position rather than one
            // from an earlier bind.
            holder.rl_rollcallItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,RollcallInfoActivity.class);
                    intent.putExtra("rollcallId",dataBean.getRollCallId());
                    intent.putExtra("orgName",dataBean.getOrgName());
                    context.startActivity(intent);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null? 0:data.size();
    }
    /**
     * Static holder that finds each view once here, so binding does no lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout rl_rollcallItem;
        TextView tv_stationName,tv_statue,tv_attend,tv_unattend;
        public MyViewHolder(View itemView) {
            super(itemView);
            rl_rollcallItem = (RelativeLayout) itemView.findViewById(R.id.rl_rollcall_item);
            tv_stationName = (TextView) itemView.findViewById(R.id.tv_rollcall_station_name);
            tv_statue = (TextView) itemView.findViewById(R.id.tv_rollcall_statue);
            tv_attend = (TextView) itemView.findViewById(R.id.text_attend);
            tv_unattend = (TextView) itemView.findViewById(R.id.text_unattend);

        }
    }
}
