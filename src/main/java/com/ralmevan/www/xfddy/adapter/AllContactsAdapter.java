/*
 * Displays contacts in a RecyclerView. Each row shows a name, avatar, unit, role icon and position
 * title, and a letter header sits above the first contact of each initial-letter group. The
 * constructor sorts the given list in place by Contact's natural ordering. The header logic and
 * both section lookups depend on that order, because they compare first characters of neighbouring
 * or scanned rows. Taps on a row's call or chat icon go to a listener that is copied into each
 * holder when the holder is created, along with the row's adapter position and the tapped view.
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
import com.ralmevan.www.xfddy.callback.OnItemViewClickListener;
import com.ralmevan.www.xfddy.entity.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllContactsAdapter extends RecyclerView.Adapter<AllContactsAdapter.DefaultViewHolder> {

    /**
     * The shown list. Collections.sort reorders the caller's list itself, and a null argument is
     * replaced by an empty list.
     */
    private List<Contact> datas;
    private Context context;
    /**
     * Handed to each holder in onCreateViewHolder, so replacing it later does not reach holders
     * that already exist.
     */
    private OnItemViewClickListener mOnItemViewClickListener;


    public AllContactsAdapter(Context context, List<Contact> mDatas) {
        datas = mDatas;
        this.context = context;
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // Sorting groups contacts by first character. Without it the same letter could get a
        // header more than once, and getPositionForSection could land in the middle of a group.
        Collections.sort(datas);

    }

    /**
     * Call this before the list is first laid out, because holders receive the listener only when
     * they are created.
     */
    public void setOnItemClickListener(OnItemViewClickListener onItemViewClickListener) {
        mOnItemViewClickListener = onItemViewClickListener;
    }

    @Override
    public int getItemCount() {
        // The constructor never leaves datas null, so this is always the list size.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts, parent, false);
        DefaultViewHolder viewHolder = new DefaultViewHolder(view);
        viewHolder.mOnItemViewClickListener = mOnItemViewClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        Contact contact = datas.get(position);
        holder.setData(contact.getName());
        if (contact != null) {
            // A null or empty head URL falls back to the bundled default avatar. Loading in both
            // branches replaces whatever image the recycled holder showed for its previous row.
            if (!TextUtils.isEmpty(contact.getHeadUrl())) {
                Glide.with(context).load(contact.getHeadUrl()).into(holder.circleAvator);
            } else {
                Glide.with(context).load(R.drawable.usercenter_default_avatar).into(holder.circleAvator);

            }
            // "xf" contacts show the organisation name and "nap" contacts show the nap name. Any
            // other or missing user type shows the organisation name, or "未知" when that is null.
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
            // The role icon depends on user type and post type. A post type not listed here leaves
            // the icon empty.
            holder.iv_role.setVisibility(View.VISIBLE);
            // Visibility and drawable are reset before the branches because holders are recycled.
            // Without the reset, a holder last bound to a "soldier" row would stay INVISIBLE for
            // the next contact.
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
                // Any user type other than "nap" or "xf", including null, gets icon_dy.
                holder.iv_role.setImageResource(R.drawable.icon_dy);

            }
            // A null position shows "未知" as the role name.
            if (contact.getPosition() == null) {
                holder.tv_rolename.setText("未知");
            } else {
                holder.tv_rolename.setText(contact.getPosition());
                if (mOnItemViewClickListener != null) {


                }


            }

            // Show the letter header only on the first item of each initial-letter group
            if (position == 0) {
                // The first row always has a header. With sorted first characters A, A, B, rows 0
                // and 2 show "A" and "B", and row 1 uses GONE so its header takes no space.
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(datas.get(position).getFirstChar() + "");
            } else {
                Contact prevData = datas.get(position - 1);
                Contact item = datas.get(position);
                // The chars are compared by value, so a row shows a header exactly when its letter
                // differs from the row above.
                if (item.getFirstChar() != prevData.getFirstChar()) {
                    holder.tvLetter.setVisibility(View.VISIBLE);
                    holder.tvLetter.setText(item.getFirstChar() + "");
                } else {
                    holder.tvLetter.setVisibility(View.GONE);

                }

            }

        }

    }


    /**
     * Returns the first character of the contact at this row as an int, for example 'B' gives 66.
     * It is the counterpart of getPositionForSection.
     */
    public int getSectionForPosition(int position) {
        Contact bean = datas.get(position);
        return bean.getFirstChar();
    }

    /**
     * Scans from the top for the first row whose first character equals section. Because the list
     * is sorted, that row is the start of the letter's group. It returns -1 when no contact starts
     * with that character, and always when the list is empty.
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
     * Holder for one item_contacts row. It is its own click listener for the call and chat icons.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_name;
        TextView tv_unit;
        TextView tv_phone;
        TextView tv_rolename;

        ImageView iv_role;
        ImageView iv_callPhone;
        de.hdodenhof.circleimageview.CircleImageView circleAvator;
        TextView tvLetter;
        ImageView p2pChat;
        /**
         * Set by the adapter at creation. A null value means icon taps are ignored.
         */
        OnItemViewClickListener mOnItemViewClickListener;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            tvLetter = (TextView) itemView.findViewById(R.id.contact_catalog);
            tv_name = (TextView) itemView.findViewById(R.id.tv_contact_name);
            iv_callPhone = (ImageView) itemView.findViewById(R.id.iv_callphone);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_contact_unit);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_contact_phone);
            tv_rolename = (TextView) itemView.findViewById(R.id.tv_contact_rolename);
            iv_role = (ImageView) itemView.findViewById(R.id.iv_contact_role);
            circleAvator = (de.hdodenhof.circleimageview.CircleImageView) itemView.findViewById(R.id.circle_avator);

            p2pChat = (ImageView) itemView.findViewById(R.id.img_p2pchat);
            // Only these two icons react to taps. The row itself gets no listener here.
            iv_callPhone.setOnClickListener(this);
            p2pChat.setOnClickListener(this);


        }

        public void setData(String title) {
            tv_name.setText(title);
        }


        @Override
        public void onClick(View v) {
            if (mOnItemViewClickListener != null) {
                // getAdapterPosition gives the row's current position, which is
                // RecyclerView.NO_POSITION (-1) while the item is removed and layout is pending.
                mOnItemViewClickListener.onItemViewClick(getAdapterPosition(), v);
            }

        }
    }

}
