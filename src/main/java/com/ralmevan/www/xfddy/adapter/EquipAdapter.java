/*
 * Shows each equipment entry's name, specification and amount in a power_equip_item row; the
 * adapter does no sorting or filtering and only reads the list it was given.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.EquipEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点装备列表（名称、规格、数量），只读。The list is kept by reference, so the caller refills it
 * in place and notifies.
 */
public class EquipAdapter extends RecyclerView.Adapter<EquipAdapter.EquipHolder> {

    private final Context context;
    private List<EquipEntity.DataBean.ListBean> mList;

    public EquipAdapter(Context context, List<EquipEntity.DataBean.ListBean> list) {
        this.context = context;
        // The list is kept by reference, so refilling the caller's list and notifying updates the
        // rows; a null argument becomes a private empty list that the caller cannot fill.
        mList = list;
        if (mList == null) {
            mList = new ArrayList<>();
        }
    }

    @Override
    public EquipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.power_equip_item, parent, false);
        return new EquipHolder(view);
    }

    @Override
    public void onBindViewHolder(EquipHolder holder, int position) {
        EquipEntity.DataBean.ListBean listBean = mList.get(position);
        // Null and empty values both become an empty string, so every bind overwrites the text a
        // recycled row still shows.
        holder.mEquipName.setText(TextUtils.isEmpty(listBean.getName()) ? "" : listBean.getName());
        holder.mEquipType.setText(TextUtils.isEmpty(listBean.getSpecifictions()) ? "" : listBean.getSpecifictions());
        // The amount is a string and is shown exactly as given, with no number formatting.
        holder.mEquipNumber.setText(TextUtils.isEmpty(listBean.getAmount()) ? "" : listBean.getAmount());
    }

    @Override
    public int getItemCount() {
        // mList is set only in the constructor and is never null afterwards, so this returns the
        // list size.
        return mList == null ? 0 : mList.size();
    }

    static class EquipHolder extends RecyclerView.ViewHolder {
        private TextView mEquipName;
        private TextView mEquipType;
        private TextView mEquipNumber;

        EquipHolder(View itemView) {
            super(itemView);
            mEquipName = (TextView) itemView.findViewById(R.id.tv_equip_name);
            mEquipType = (TextView) itemView.findViewById(R.id.tv_equip_type);
            mEquipNumber = (TextView) itemView.findViewById(R.id.tv_equip_number);
        }
    }
}
