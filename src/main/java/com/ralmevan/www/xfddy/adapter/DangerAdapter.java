/*
 * Lists MonthDanger.DataBean hazard records, one item_recent_danger row each, showing the
 * discovery date, problem, result and repair date. Dates arrive as strings holding a long number
 * and are formatted by TimeUtil.getTime. When the repair date is missing, the row shows a red "not
 * repaired" label instead.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.MonthDanger;
import com.ralmevan.www.xfddy.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class DangerAdapter extends RecyclerView.Adapter<DangerAdapter.MyViewHolder> {
    /**
     * Never null after construction, because a null list passed in becomes an empty one.
     */
    public List<MonthDanger.DataBean> mData;


    public DangerAdapter(List<MonthDanger.DataBean> data) {
        mData = data;
        if (mData == null) {
            mData = new ArrayList<>();
        }


    }
    @Override
    public DangerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_danger, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DangerAdapter.MyViewHolder holder, int position) {
        final MonthDanger.DataBean dataBean = mData.get(position);
        if (dataBean != null) {
            // The discovery date must parse with Long.valueOf; null or non-numeric text throws
            // NumberFormatException while the row is being bound.
            holder.tvFindDate.setText(TimeUtil.getTime(Long.valueOf(dataBean.getDiscoveryDate())));
            holder.tvUnitType.setText(dataBean.getProblem());
            holder.tvLuoshi.setText(dataBean.getResult());
            // Both branches set the text color, because a recycled row may still be red from an
            // unrepaired record; the saved default colors restore it.
            if (dataBean.getRepaitDate()!=null){
                holder.tvFixed.setTextColor(holder.fixedDefaultColors);
                holder.tvFixed.setText(TimeUtil.getTime(Long.valueOf(dataBean.getRepaitDate())));
            }else {
                holder.tvFixed.setTextColor(Color.RED);
                holder.tvFixed.setText("未修复");
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvFindDate;
        TextView tvUnitType;

        TextView tvLuoshi;
        TextView tvFixed;
        ColorStateList fixedDefaultColors;




        public MyViewHolder(View itemView) {
            super(itemView);
            tvFindDate = (TextView) itemView.findViewById(R.id.tv_find_date);
            tvUnitType = itemView.findViewById(R.id.tv_unit_type);
            tvLuoshi = itemView.findViewById(R.id.tv_luoshi);
            tvFixed = itemView.findViewById(R.id.tv_fixed_time);
            // Captured before any binding can turn the text red, so it holds the layout's original
            // colors for restoring later.
            fixedDefaultColors = tvFixed.getTextColors();

        }



    }
}
