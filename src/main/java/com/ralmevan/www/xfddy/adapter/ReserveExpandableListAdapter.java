/*
 * Binds reserve plans to an expandable list: each plan is a group row, and the forces attending it
 * are that group's child rows. Group rows come from a list by position. Child rows come from a map
 * keyed by the same group position, so the map must hold a list for every index from 0 to
 * groupData.size() - 1, or the child lookups throw. The first bind of each row inflates its layout
 * and caches its text views in a holder stored as the view's tag. Later binds reuse those views
 * and rewrite every field, so no text is left over from the previous row.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.ReservePlan;
import com.ralmevan.www.xfddy.utils.TimeUtil;

import java.util.HashMap;
import java.util.List;

public class ReserveExpandableListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private final List<ReservePlan.DataBean> groupData;
    /**
     * Keyed by group position, not by any plan id. If the order of groupData changes, this map
     * must be rebuilt to match.
     */
    private final HashMap<Integer, List<ReservePlan.DataBean.ReserveAttendForcesBean>> childData;

    /**
     * Both collections are stored as given, not copied. The caller can change them and then notify
     * the adapter to refresh the list.
     */
    public ReserveExpandableListAdapter(Context context, List<ReservePlan.DataBean> groupData, HashMap<Integer,
            List<ReservePlan.DataBean.ReserveAttendForcesBean>> childData) {
        this.groupData = groupData;
        this.childData = childData;
        this.mContext = context;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (0, 1, 2 in each). BaseExpandableListAdapter mixes in the
        // group id when it builds combined ids.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        // A null convertView means no recycled row is available. Inflate one and cache its six
        // text views in a ChildHolder tag, so later binds skip the findViewById calls.
        if (convertView == null) {
            // Because no parent is passed, the layout_* attributes on the XML root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_plan_power, null);
            childHolder = new ChildHolder();
            childHolder.tvTeam = (TextView) convertView.findViewById(R.id.tv_reserve_team);
            childHolder.tvName = (TextView) convertView.findViewById(R.id.tv_plan_teamname);
            childHolder.tvType = (TextView) convertView.findViewById(R.id.tv_plan_powertype);
            childHolder.tvcarInfo = (TextView) convertView.findViewById(R.id.tv_plan_carinfo);
            childHolder.tvEquipInfo = (TextView) convertView.findViewById(R.id.tv_equip_info);
            childHolder.tvContact = (TextView) convertView.findViewById(R.id.tv_plan_contact);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // getChildView gets its data the same way getChild does, through the group's list in
        // childData.
        ReservePlan.DataBean.ReserveAttendForcesBean reserveAttendForcesBean = childData.get(groupPosition).get(childPosition);
        // The people count goes inside the label. For example, a count of 12 shows as "力量编成(12)人".
        childHolder.tvTeam.setText("力量编成(" + reserveAttendForcesBean.getPeopleNum() + ")人");
        childHolder.tvName.setText(reserveAttendForcesBean.getSquadronName());
        childHolder.tvType.setText(reserveAttendForcesBean.getAttendType());
        childHolder.tvcarInfo.setText(reserveAttendForcesBean.getCar());
        childHolder.tvEquipInfo.setText(reserveAttendForcesBean.getEquipment());
        // The contact name and phone are joined as "name(phone)". A contact with an empty phone
        // shows as "name()".
        childHolder.tvContact.setText(reserveAttendForcesBean.getLinkman() + "(" + reserveAttendForcesBean.getPhone() + ")");
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws NullPointerException when childData has no entry for this group position.
        return childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupData.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // Same recycling pattern as the child rows, but with the eight text views of the plan
        // layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_reserve_plan, null);
            groupHolder = new GroupHolder();
            groupHolder.tvReserveName = (TextView) convertView.findViewById(R.id.tv_reserve_name);
            groupHolder.tvReserveTime = (TextView) convertView.findViewById(R.id.tv_reserve_time);
            groupHolder.tvAddress = (TextView) convertView.findViewById(R.id.tv_plan_address);
            groupHolder.tvType = (TextView) convertView.findViewById(R.id.tv_plan_type);
            groupHolder.tvRank = (TextView) convertView.findViewById(R.id.tv_plan_rank);
            groupHolder.tvEquip = (TextView) convertView.findViewById(R.id.tv_plan_equip);
            groupHolder.tvMin = (TextView) convertView.findViewById(R.id.tv_plan_min);
            groupHolder.tvMax = (TextView) convertView.findViewById(R.id.tv_plan_max);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        ReservePlan.DataBean dataBean = groupData.get(groupPosition);
        groupHolder.tvReserveName.setText(dataBean.getReserveName());
        // createTime is turned into a Long by Long.valueOf before TimeUtil.getTime formats it.
        // When it is text, it must be a plain decimal number, or NumberFormatException is thrown
        // while binding.
        groupHolder.tvReserveTime.setText(TimeUtil.getTime(Long.valueOf(dataBean.getCreateTime())));
        groupHolder.tvAddress.setText(dataBean.getFirePosition());
        groupHolder.tvType.setText(dataBean.getFireType());
        groupHolder.tvRank.setText(dataBean.getFireLevel());
        groupHolder.tvEquip.setText(dataBean.getFireItem());
        groupHolder.tvMin.setText(dataBean.getDismin());
        groupHolder.tvMax.setText(dataBean.getDismax());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets a tap on a child row reach the list's child-click listener.
        return true;
    }

    /**
     * Holds the group row's views found once at inflation and reused whenever the row is recycled.
     */
    private class GroupHolder {
        TextView tvReserveName, tvReserveTime, tvRank, tvType, tvEquip, tvAddress, tvMin, tvMax;
    }

    /**
     * Holds the child row's views found once at inflation and reused whenever the row is recycled.
     */
    private class ChildHolder {
        TextView tvTeam, tvName, tvType, tvcarInfo, tvEquipInfo, tvContact;
    }
}
