/*
 * Shows one row per duty-day entry, each with a name and a CheckBox. Each box's state is stored in
 * a map keyed by row position, and the map is the caller's own instance, so writes show up
 * directly in the caller's object. Each bind reads the map to set the box, then puts a new
 * listener on the box to write changes back. getMap returns that same map for the caller to read
 * when submitting.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.DutyDay;

import java.util.List;
import java.util.Map;

/**
 * 值班表：某天的站点人员，每行一个勾选框表示是否排班。勾选状态按行位置存放在调用方传入的 map 中，
 * 调用方提交时读取 getMap。
 */
public class WatchListAdapter extends RecyclerView.Adapter<WatchListAdapter.WatchHolder> {
    private Context context;
    /**
     * Keys are row positions, so if the list is reordered or shortened, existing entries point at
     * different people.
     */
    private Map<Integer, Boolean> map;
    private List<DutyDay.DataBean> list;

    public WatchListAdapter(Context context, Map<Integer, Boolean> map, List<DutyDay.DataBean> list) {
        this.context = context;
        this.map = map;
        this.list = list;
    }

    @Override
    public WatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rollcall_select_item, parent, false);
        return new WatchHolder(view);
    }

    @Override
    public void onBindViewHolder(WatchHolder holder, final int position) {
        DutyDay.DataBean bean = list.get(position);
        holder.mTvName.setText(bean.getName());
        // The row layout's result text is always hidden here; only the name and the box are
        // visible.
        holder.mTvResult.setVisibility(View.GONE);
        // The old listener is removed first so setChecked does not write into another row's entry.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Boolean.TRUE.equals treats both a missing key and a null value as unchecked, with no
        // unboxing of null.
        holder.checkBox.setChecked(Boolean.TRUE.equals(map.get(position)));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking stores false instead of removing the key, so the map can hold false
                // entries. A reader must check each value, not just whether the key is present.
                map.put(position, isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public Map<Integer, Boolean> getMap() {
        // The same instance given to the constructor, not a copy.
        return map;
    }

    static class WatchHolder extends RecyclerView.ViewHolder {
        TextView mTvName, mTvResult;
        CheckBox checkBox;

        WatchHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_result_username);
            mTvResult = (TextView) itemView.findViewById(R.id.tv_result);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_user_check);
        }
    }
}
