/*
 * Shows sorted contacts, each with a checkbox, so the user can pick several of them. Each row's
 * checked state is kept in a map keyed by its index in the sorted list. The constructor sorts the
 * list and marks every index unchecked. Binding restores each recycled checkbox from the map, and
 * checking or unchecking a box writes back into it. Callers read the selection through getMap and
 * resolve keys with getContactByposition, or change it through setSelectItem and initCheck, both
 * of which refresh the affected rows. A tap on a whole row reaches the listener with the position
 * stored in that row's tag.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.callback.OnItemViewClickListener;
import com.ralmevan.www.xfddy.entity.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseUserToTeamAdapter extends RecyclerView.Adapter<ChooseUserToTeamAdapter.DefaultViewHolder> implements View.OnClickListener {

    private List<Contact> datas;
    private Context context;
    private boolean isshowBox = true;
    /**
     * Selection keyed by list index, not by contact. It stays meaningful only while datas keeps
     * the order and contents it had when the map was filled.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private OnItemViewClickListener mOnItemViewClickListener;


    public ChooseUserToTeamAdapter(Context context, List<Contact> mDatas) {
        datas = mDatas;
        this.context = context;
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // Sorting groups contacts by first character for the letter headers and
        // getPositionForSection. The map is then filled against this sorted order.
        Collections.sort(datas);
        initMap();
    }

    //初始化  所有的选择状态都是false
    private void initMap() {
        // Every index from 0 to size-1 starts unchecked. An empty list leaves the map empty.
        for (int i = 0; i < datas.size(); i++) {
            map.put(i, false);
        }
    }

    public void setOnItemClickListener(OnItemViewClickListener onItemViewClickListener) {
        mOnItemViewClickListener = onItemViewClickListener;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_contacts, parent, false);
        DefaultViewHolder viewHolder = new DefaultViewHolder(view);
        // The adapter handles taps on the whole row and reads the position from the tag that
        // onBindViewHolder stores on the root view.
        view.setOnClickListener(this);
        // Each holder keeps the listener that was set when it was created.
        viewHolder.mOnItemViewClickListener = mOnItemViewClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        Contact contact = datas.get(position);
        holder.setData(contact.getName());
        if (contact != null) {
            // A null or empty head URL falls back to the bundled default avatar. Both branches
            // replace the recycled holder's old image.
            if (!TextUtils.isEmpty(contact.getHeadUrl())) {
                Glide.with(context).load(contact.getHeadUrl()).into(holder.circleAvator);
            } else {
                Glide.with(context).load(R.drawable.usercenter_default_avatar).into(holder.circleAvator);

            }
            // "xf" shows the organisation name and "nap" shows the nap name. Anything else shows
            // the organisation name, or "未知" when that is null.
            if (contact.getUserType() != null && "xf".equals(contact.getUserType())) {
                holder.tv_unit.setText(contact.getOrgName());
            } else if (contact.getUserType() != null && "nap".equals(contact.getUserType())) {
                holder.tv_unit.setText(contact.getNapName());
            } else {
                if (contact.getOrgName() != null) {
                    holder.tv_unit.setText(contact.getOrgName());
                } else {
                    holder.tv_unit.setText("未知");
                }

            }
            holder.iv_role.setVisibility(View.VISIBLE);
            // Resetting before the branches stops a recycled holder from keeping the previous
            // row's icon or its INVISIBLE state.
            holder.iv_role.setImageDrawable(null);
            if ("nap".equals(contact.getUserType())) {
                if (contact.getPostType().equals("0")) {
                    holder.iv_role.setImageResource(R.drawable.icon_dy);
                } else if (contact.getPostType().equals("1")) {
                    holder.iv_role.setImageResource(R.drawable.icon_station_fzr);
                }
            } else if ("xf".equals(contact.getUserType())) {
                if (contact.getPostType().equals("commander")) {
                    holder.iv_role.setImageResource(R.drawable.icon_station_fzr);
                } else if (contact.getPostType().equals("soldier")) {
                    holder.iv_role.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.iv_role.setImageResource(R.drawable.icon_dy);

            }
            if (contact.getPosition() == null) {
                holder.tv_rolename.setText("未知");
            } else {
                holder.tv_rolename.setText(contact.getPosition());
                // The list animation replays on the checkbox each time a row with a non-null
                // position is bound.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_anim);
                holder.checkBox.startAnimation(animation);
            }
            // Stores the bound position for onClick. It is rewritten on every bind because the
            // holder may now show a different row.
            holder.root.setTag(position);
            // The new listener is attached before setChecked below. If the order were reversed,
            // the previous row's listener would still be attached when the recycled checkbox
            // changes state, and it would write into the old position's entry.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    map.put(position, isChecked);
                }
            });
            // Positions the map has no entry for default to unchecked, so setChecked never unboxes
            // a null.
            if (map.get(position) == null) {
                map.put(position, false);
            }
            holder.checkBox.setChecked(map.get(position));

            // Show the letter header only on the first item of each initial-letter group
            if (position == 0) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(datas.get(position).getFirstChar() + "");
            } else {
                Contact prevData = datas.get(position - 1);
                Contact item = datas.get(position);
                if (item.getFirstChar() != prevData.getFirstChar()) {
                    holder.tvLetter.setVisibility(View.VISIBLE);
                    holder.tvLetter.setText(item.getFirstChar() + "");
                } else {
                    holder.tvLetter.setVisibility(View.GONE);

                }

            }

        }

    }

    @Override
    public void onClick(View v) {
        if (mOnItemViewClickListener != null) {
            mOnItemViewClickListener.onItemViewClick((Integer) v.getTag(), v);
        }
    }


    /**
     * Returns the first character of the contact at this row as an int.
     */
    public int getSectionForPosition(int position) {
        Contact bean = datas.get(position);
        return bean.getFirstChar();
    }

    /**
     * Returns the first row starting with section, or -1 if no contact starts with it.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < datas.size(); i++) {
            char firstChar = datas.get(i).getFirstChar();
            if (firstChar == section) {

                return i;
            }
        }
        return -1;
    }

    /**
     * Holder for one item_choose_contacts row. root is the whole item view, which carries the
     * position tag.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder {

        private View root;
        TextView tv_name;
        TextView tv_unit;
        TextView tv_phone;
        TextView tv_rolename;


        ImageView iv_role;
        ImageView iv_callPhone;
        de.hdodenhof.circleimageview.CircleImageView circleAvator;
        TextView tvLetter;
        ImageView p2pChat;
        OnItemViewClickListener mOnItemViewClickListener;
        CheckBox checkBox;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            tvLetter = (TextView) itemView.findViewById(R.id.contact_catalog);
            tv_name = (TextView) itemView.findViewById(R.id.tv_contact_name);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_contact_unit);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_contact_phone);
            tv_rolename = (TextView) itemView.findViewById(R.id.tv_contact_rolename);
            iv_role = (ImageView) itemView.findViewById(R.id.iv_contact_role);
            circleAvator = (de.hdodenhof.circleimageview.CircleImageView) itemView.findViewById(R.id.circle_avator);
            checkBox = (CheckBox) itemView.findViewById(R.id.check_userchoose);


        }

        public void setData(String title) {
            tv_name.setText(title);
        }

    }


    /**
     * 获取选择用户的列表
     */
    public Map<Integer, Boolean> getMap() {
        // Returns the adapter's own map, so later checkbox changes show through it. Keys with
        // value true are selected positions.
        return map;
    }

    public void setSelectItem(int position) {
        // Flips the stored state and rebinds the row, which sets the checkbox from the map. The
        // position must already have an entry; initMap creates entries for 0 to size-1.
        if (map.get(position)) {
            map.put(position, false);
        } else {
            map.put(position, true);
        }
        notifyItemChanged(position);

    }


    /**
     * Sets every row to flag: true selects all and false clears the selection. Each row is
     * refreshed through its own notifyItemChanged call.
     */
    public void initCheck(boolean flag) {
        for (int i = 0; i < datas.size(); i++) {
            map.put(i, flag);
            notifyItemChanged(i);
        }
    }

    public Contact getContactByposition(int position) {
        // Turns a selected key from getMap back into its contact, using the same sorted order.
        return datas.get(position);
    }


}
