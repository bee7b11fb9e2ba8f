/*
 * Shows an ExpandableListView in which each brigade is a group and its stations are the children.
 * Children come from a HashMap keyed by group position, so each map key must match an index in the
 * group list. The adapter reads both collections on every call and copies neither. A group with no
 * map entry reports zero children, so its child methods are never called with it.
 */
package com.ralmevan.www.xfddy.adapter.napContacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.NapGroupsEntity;

import java.util.HashMap;
import java.util.List;

/**
 * 消防站通讯录：大队为组，组下为消防站（站名和人数）。
 * The group list and the child map are the caller's own instances, read at each call.
 */
public class RvNapGroupsAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mInflater;
    private List<NapGroupsEntity.DataBean> mGroupData;
    /**
     * Keyed by group index, not by brigade id. If the group list is reordered, each key must be
     * moved to match.
     */
    private HashMap<Integer, List<NapGroupsEntity.DataBean.NapsBean>> mChildData;

    public RvNapGroupsAdapter(Context context, List<NapGroupsEntity.DataBean> groupData,
                              HashMap<Integer, List<NapGroupsEntity.DataBean.NapsBean>> childData) {
        mInflater = LayoutInflater.from(context);
        mGroupData = groupData;
        mChildData = childData;
    }

    @Override
    public int getGroupCount() {
        return mGroupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A missing key gives null, which is reported as 0 children, so a brigade whose stations
        // are not loaded yet still shows a group row.
        List<NapGroupsEntity.DataBean.NapsBean> naps = mChildData.get(groupPosition);
        return naps == null ? 0 : naps.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No null check here: the list only asks for children that getChildrenCount said exist.
        return mChildData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they change when the data changes; false tells the list not to
        // rely on them across updates.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Groups use the header layout; children reuse group_layout, which other screens use
            // for a station row.
            convertView = mInflater.inflate(R.layout.lv_customize_item_header, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.lv_customize_item_header_text);
        tvName.setText(mGroupData.get(groupPosition).getFireName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.group_layout, parent, false);
        }
        // Looked up by the same group index as getChildrenCount, so the map must not change
        // between the count and this call.
        NapGroupsEntity.DataBean.NapsBean napsBean = mChildData.get(groupPosition).get(childPosition);
        TextView tvGroup = (TextView) convertView.findViewById(R.id.tvGroup);
        TextView tvNum = (TextView) convertView.findViewById(R.id.txt_num);
        tvGroup.setText(napsBean.getNapName());
        // The station's user count in brackets, e.g. 8 shows "(8)".
        tvNum.setText("(" + napsBean.getUserCount() + ")");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Must be true so that taps on stations reach the list's child click listener.
        return true;
    }
}
