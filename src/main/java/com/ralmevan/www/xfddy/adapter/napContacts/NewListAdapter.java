/*
 * Feeds an ExpandableListView from a list of NewNapContactsGroup objects, with one group per
 * station and the users loaded for it as children. Counts and child items come from each group
 * object, so the adapter keeps no data of its own besides the list. Group and child views are
 * inflated only when no recycled view is passed in. Labels are looked up with findViewById on
 * every bind.
 */
package com.ralmevan.www.xfddy.adapter.napContacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.NapUsers;

import java.util.List;

/**
 * 消防站为组（站名和人数），组下为该站已加载的人员。
 */
public class NewListAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mInflater;
    /**
     * Kept by reference; the caller changes it and then calls notifyDataSetChanged. A null list is
     * not handled.
     */
    private List<NewNapContactsGroup> mGroups;

    public NewListAdapter(Context context, List<NewNapContactsGroup> groups) {
        mInflater = LayoutInflater.from(context);
        mGroups = groups;
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Rows come from the group's loaded children, which can differ from the number shown in
        // the header.
        return mGroups.get(groupPosition).getChildrenCount();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mGroups.get(groupPosition).getChildItem(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is consistent with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.group_layout, parent, false);
        }
        NewNapContactsGroup group = mGroups.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tvGroup)).setText(group.getTitle());
        ((TextView) convertView.findViewById(R.id.txt_num)).setText("(" + group.getUserCount() + ")");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lv_item_left, parent, false);
        }
        // Only the username is shown; the rest of the user object is reached through getChild.
        NapUsers.DataBean user = mGroups.get(groupPosition).getChildItem(childPosition);
        ((TextView) convertView.findViewById(R.id.lv_left_item_text)).setText(user.getUsername());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list send child clicks to its OnChildClickListener.
        return true;
    }
}
