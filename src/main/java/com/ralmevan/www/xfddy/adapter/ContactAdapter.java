/*
 * Lists contacts in the order given, with no sorting or letter headers. Each row shows a name,
 * avatar, unit, role icon and position title. A tap on a row's call icon reports the row's adapter
 * position to an OnItemClickListener, which is copied into each holder when the holder is created.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录列表
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.MyViewHolder> {
    private Context context;
    /**
     * Public and used as passed, not copied. The constructor replaces null with an empty list.
     */
    public List<Contact> mData;
    private OnItemClickListener mOnItemClickListener;

    public ContactAdapter(Context context, List<Contact> data) {
        this.context = context;
        mData = data;
        this.context = context;
        if (mData == null) {
            mData = new ArrayList<>();
        }
    }

    /**
     * Set this before holders are created, because each holder copies the listener only once, in
     * onCreateViewHolder.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xfcontacts, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        viewHolder.itemClickListener = mOnItemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Contact contact = mData.get(position);
        if (contact != null) {
            holder.tv_name.setText(contact.getName());
            // A null or empty head URL loads the bundled default avatar. Both branches replace the
            // recycled holder's previous image.
            if (!TextUtils.isEmpty(contact.getHeadUrl())) {
                Glide.with(context).load(contact.getHeadUrl()).into(holder.circleAvator);
            } else {
                Glide.with(context).load(R.drawable.usercenter_default_avatar).into(holder.circleAvator);
            }
            // Unlike the other contact adapters, a user type other than "xf" or "nap", or a null
            // one, always shows "未知" and does not fall back to the organisation name.
            if (contact.getUserType() != null && "xf".equals(contact.getUserType())) {
                holder.tv_unit.setText(contact.getOrgName());
            } else if (contact.getUserType() != null && "nap".equals(contact.getUserType())) {
                holder.tv_unit.setText(contact.getNapName());
            } else {
                holder.tv_unit.setText("未知");
            }

            // Comparing against the constant keeps a null post type from throwing. It just leaves
            // the icon empty.
            holder.iv_role.setImageDrawable(null);
            // User types other than "nap" and "xf" leave the icon cleared.
            if ("nap".equals(contact.getUserType())) {
                if ("0".equals(contact.getPostType())) {
                    holder.iv_role.setImageResource(R.drawable.icon_dy);
                } else if ("1".equals(contact.getPostType())) {
                    holder.iv_role.setImageResource(R.drawable.icon_station_fzr);
                }
            } else if ("xf".equals(contact.getUserType())) {
                if ("commander".equals(contact.getPostType())) {
                    holder.iv_role.setImageResource(R.drawable.icon_station_fzr);
                } else if ("solider".equals(contact.getPostType())) {
                    holder.iv_role.setImageResource(R.drawable.icon_dy);
                }


            }
            // A null position shows "未知" as the role name.
            if (contact.getPosition() == null) {
                holder.tv_rolename.setText("未知");
            } else {
                holder.tv_rolename.setText(contact.getPosition());
            }


        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holder for one item_xfcontacts row. Only the call icon gets a click listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_name;
        TextView tv_unit;
        TextView tv_phone;
        TextView tv_rolename;

        ImageView iv_role;
        ImageView iv_callPhone;
        de.hdodenhof.circleimageview.CircleImageView circleAvator;

        /**
         * Copied in by onCreateViewHolder. A null value means taps are ignored.
         */
        OnItemClickListener itemClickListener;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_contact_name);
            iv_callPhone = (ImageView) itemView.findViewById(R.id.iv_xfcallphone);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_contact_unit);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_contact_phone);
            tv_rolename = (TextView) itemView.findViewById(R.id.tv_contact_rolename);
            iv_role = (ImageView) itemView.findViewById(R.id.iv_contact_role);
            circleAvator = (de.hdodenhof.circleimageview.CircleImageView) itemView.findViewById(R.id.circle_avator);
            iv_callPhone.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Reports only the row's current adapter position, not the tapped view. That
                // position is -1 while the item is removed and layout is pending.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
