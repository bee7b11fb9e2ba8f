/*
 * Binds contacts to rows that show an avatar, a name, a unit label, a role icon and a position
 * title, and reports taps on the call icon to an OnItemClickListener as an adapter position.
 * Contacts of type "xf" and "nap" take their unit from different fields, and each maps its own
 * post-type codes to the two role icons. Any other type shows "未知" as its unit. The listener must
 * be set before holders are created, because onCreateViewHolder copies it into each new holder and
 * later calls to the setter don't reach holders that already exist.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.Contact;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 基层版：联系人
 */

public class StationContactAdapter extends RecyclerView.Adapter<StationContactAdapter.MyViewHolder> {
    private Context context;
    /**
     * The field is public and never null after construction, since a null argument is replaced by
     * an empty list. Callers that change it directly must notify the adapter themselves.
     */
    public List<Contact> mData;
    private OnItemClickListener mOnItemClickListener;


    public StationContactAdapter(Context context, List<Contact> data) {
        this.context = context;
        this.mData = data;
        this.context = context;
        if (mData == null) {
            mData = new ArrayList<>();
        }

    }

    /**
     * The listener only affects holders created after this call.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public StationContactAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View realContentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xfcontacts, parent, false);
        final MyViewHolder viewHolder = new MyViewHolder(realContentView);
        //点击回调
        viewHolder.itemClickListener = mOnItemClickListener;
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(StationContactAdapter.MyViewHolder holder, int position) {
        final Contact contact = mData.get(position);
        if (contact != null) {
            holder.tv_name.setText(contact.getName());
            if (!TextUtils.isEmpty(contact.getHeadUrl())) {
                // An empty or null head URL loads the bundled default avatar instead.
                Glide.with(context).load(contact.getHeadUrl()).into(holder.circleAvator);
            } else {
                Glide.with(context).load(R.drawable.usercenter_default_avatar).into(holder.circleAvator);
            }

            // The unit source depends on user type: "xf" shows the organization name and "nap"
            // shows the nap name.
            if (contact.getUserType() != null && "xf".equals(contact.getUserType())) {
                holder.tv_unit.setText(contact.getOrgName());
            } else if (contact.getUserType() != null && "nap".equals(contact.getUserType())) {
                holder.tv_unit.setText(contact.getNapName());
            } else {
                holder.tv_unit.setText("未知");
            }


            // Role icon rules: for "nap", post types "0" and "1" pick the two icons. For "xf",
            // "commander" and "soldier" do. Any other combination leaves the icon empty.
            holder.iv_role.setImageDrawable(null);
            // For "nap" and "xf" contacts, getPostType() must be non-null, since equals is called
            // on it. icon_station_fzr serves both nap post "1" and xf "commander", and icon_dy
            // serves nap "0" and xf "soldier".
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
                    holder.iv_role.setImageResource(R.drawable.icon_dy);
                }
            }

            // Only null falls back to "未知". An empty position is shown as an empty label.
            if (contact.getPosition()==null){
                holder.tv_rolename.setText("未知");
            }else {
                holder.tv_rolename.setText(contact.getPosition());
            }

        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    /**
     * The holder is a non-static inner class, so every instance holds a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener itemClickListener;

        TextView tv_name, tv_unit, tv_phone, tv_rolename;
        CircleImageView circleAvator;
        ImageView iv_role, iv_callPhone;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_contact_name);
            iv_callPhone = (ImageView) itemView.findViewById(R.id.iv_xfcallphone);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_contact_unit);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_contact_phone);
            tv_rolename = (TextView) itemView.findViewById(R.id.tv_contact_rolename);
            iv_role = (ImageView) itemView.findViewById(R.id.iv_contact_role);
            circleAvator = (CircleImageView) itemView.findViewById(R.id.circle_avator);
            // Only the call icon reports clicks. Taps elsewhere on the row are not forwarded.
            iv_callPhone.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition() can return RecyclerView.NO_POSITION (-1) while the item is
                // being removed or before layout finishes. That value is passed to the listener
                // unchanged.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

}
