/*
 * Shows one CheckBox per team name and keeps a separate list of the names that are checked. The
 * constructor and initCheck fill that list with every name or with none. Each bind reads the box's
 * state from the list, and the box's listener writes changes back to it. Selection is stored by
 * name, not by position, so a row keeps its state when the view is recycled.
 */
package com.ralmevan.www.xfddy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ralmevan.www.xfddy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 重点单位筛选里的编队名称：每个名称一个勾选框，勾选的名称保存在 getTeam() 返回的列表里。
 */
public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.TeamHolder> {
    /**
     * Kept by reference; may be null, which shows no rows and leaves the selection empty.
     */
    private final List<String> data;
    // 已选中的编队名称
    private final List<String> team = new ArrayList<>();

    /**
     * flag 为 true 时全部编队默认选中
     */
    public TeamAdapter(List<String> data, boolean flag) {
        this.data = data;
        if (flag && data != null) {
            // Copies every name at once, so with flag true and data ["A","B"] getTeam() starts as
            // ["A","B"].
            team.addAll(data);
        }
    }

    /**
     * 当前选中的编队名称；返回的就是内部列表，清空它即取消全部选中（再调用 initCheck 刷新界面）
     */
    public List<String> getTeam() {
        return team;
    }

    //根据flag将全部条目设为选中或不选中
    public void initCheck(boolean flag) {
        team.clear();
        if (flag && data != null) {
            team.addAll(data);
        }
        // Required because the boxes on screen only re-read the selection when they are bound.
        notifyDataSetChanged();
    }

    @Override
    public TeamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team, parent, false);
        return new TeamHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamHolder holder, int position) {
        final String name = data.get(position);
        // Detached before setChecked so the recycled holder's old listener, bound to the previous
        // row's name, cannot add or remove that name.
        holder.cbTeam.setOnCheckedChangeListener(null);
        holder.cbTeam.setText(name);
        holder.cbTeam.setChecked(team.contains(name));
        holder.cbTeam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The contains check stops the same name from being added twice. If data holds
                    // a name twice, both rows share one checked state.
                    if (!team.contains(name)) team.add(name);
                } else {
                    // List.remove(Object) drops only the first matching entry.
                    team.remove(name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class TeamHolder extends RecyclerView.ViewHolder {
        CheckBox cbTeam;

        TeamHolder(View itemView) {
            super(itemView);
            cbTeam = (CheckBox) itemView.findViewById(R.id.cb_team);
        }
    }
}
