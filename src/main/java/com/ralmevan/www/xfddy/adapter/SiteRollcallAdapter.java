/*
 * Shows one row per rollcall result in a RecyclerView, with the station name, its result text and
 * the expected and actual headcounts, and opens RollcallInfoActivity for that rollcall when the
 * row is tapped. The row for the logged-in user's own organization is tinted green, matched by
 * organization name against MyApplication.user. Each holder looks its views up once and keeps the
 * name label's original colors, so a recycled row can be put back to normal after a tint.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.rollcall.RollcallInfoActivity;
import com.ralmevan.www.xfddy.entity.HomeRollcallInfo;
import com.ralmevan.www.xfddy.manager.MyApplication;

import java.util.List;

/**
 * 基层版：点名适配器
 */

public class SiteRollcallAdapter extends RecyclerView.Adapter<SiteRollcallAdapter.MyViewHolder> {
    private Context context;
    /**
     * The constructor keeps the caller's list reference as is, so later changes to that list show
     * up here once the adapter is notified.
     */
    private List<HomeRollcallInfo.DataBean> data;

    public SiteRollcallAdapter(Context context, List<HomeRollcallInfo.DataBean> data) {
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
    public void onBindViewHolder(SiteRollcallAdapter.MyViewHolder holder, int position) {
        final HomeRollcallInfo.DataBean dataBean = data.get(position);
        if (dataBean != null) {
            // MyApplication.user and its organization name must be non-null, because equals is
            // called on that name. A null here throws a NullPointerException during binding.
            if (MyApplication.user.getOrgName().equals(dataBean.getOrgName())) {
                holder.tv_stationName.setTextColor(context.getResources().getColor(R.color.text_green));
            } else {
                // Holders are recycled, so the default colors must be restored here. Without this,
                // a holder that once showed the user's own station would stay green for other
                // stations.
                holder.tv_stationName.setTextColor(holder.defaultStationColors);
            }
            holder.tv_stationName.setText(dataBean.getOrgName());
            holder.tv_statue.setText(dataBean.getResult());
            // Only this exact result text gets the gray background. Any other text, including
            // null, gets red.
            if ("非全勤".equals(dataBean.getResult())) {
                holder.tv_statue.setBackgroundResource(R.drawable.rectangle_shape_gray);
            } else {
                holder.tv_statue.setBackgroundResource(R.drawable.rectangle_shape_red);
            }
            holder.tv_attend.setText("应到" + dataBean.getExpectCount()+"人");
            holder.tv_unattend.setText("实到" + dataBean.getWorkCount()+"人");
            // A new listener is set on each bind. The final dataBean it captures makes a tap open
            // the rollcall currently shown in the row, not one from an earlier bind.
            holder.rl_rollcallItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RollcallInfoActivity.class);
                    intent.putExtra("rollcallId", dataBean.getRollCallId());
                    intent.putExtra("orgName", dataBean.getOrgName());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested and onBindViewHolder never calls
        // get on null.
        return data == null ? 0 : data.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_stationName, tv_attend, tv_unattend, tv_statue;
        RelativeLayout rl_rollcallItem;
        ColorStateList defaultStationColors;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_stationName = (TextView) itemView.findViewById(R.id.tv_rollcall_station_name);
            // The colors are read straight after inflation, before any bind changes them, so they
            // are the layout's own colors.
            defaultStationColors = tv_stationName.getTextColors();
            rl_rollcallItem = (RelativeLayout) itemView.findViewById(R.id.rl_rollcall_item);
            tv_statue = (TextView) itemView.findViewById(R.id.tv_rollcall_statue);
            tv_attend = (TextView) itemView.findViewById(R.id.text_attend);
            tv_unattend = (TextView) itemView.findViewById(R.id.text_unattend);
        }
    }
}
