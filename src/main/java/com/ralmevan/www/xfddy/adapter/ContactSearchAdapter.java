/*
 * Shows contact search results in a RecyclerView, with one item_xfcontacts row per
 * SearchContactList.DataBean. Binding fills in the name, unit, position and avatar. Tapping the
 * row opens ContactsMessageShowActivity with the contact passed as the "searchdetail" extra, while
 * tapping the phone icon reports the adapter position to an OnItemClickListener. The listener is
 * copied into each holder when the holder is created, so setOnItemClickListener must be called
 * before rows are first created for it to reach them.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.contact.ContactsMessageShowActivity;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.SearchContactList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchAdapter extends RecyclerView.Adapter<ContactSearchAdapter.MyViewHolder> {
    /**
     * Never null after construction, because a null list passed in is replaced by an empty one;
     * changes to it need the matching notify call before they show.
     */
    public List<SearchContactList.DataBean> mData;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public ContactSearchAdapter(Context context, List<SearchContactList.DataBean> data) {
        this.context = context;
        mData = data;
        this.context = context;
        if (mData == null) {
            mData = new ArrayList<>();
        }


    }

    /**
     * Only holders created after this call get the new listener; existing holders keep the value
     * copied into them in onCreateViewHolder.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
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
        // A null entry leaves the recycled row showing whatever it displayed before.
        final SearchContactList.DataBean contact = mData.get(position);
        if (contact != null) {
            holder.tv_name.setText(contact.getUsername());
            // A null or empty URL loads the default avatar instead, so a recycled row does not
            // keep another contact's picture.
            if (!TextUtils.isEmpty(contact.getSmallHeadImg())) {
                Glide.with(context).load(contact.getSmallHeadImg()).into(holder.circleAvator);
            }else {
                Glide.with(context).load(R.drawable.usercenter_default_avatar).into(holder.circleAvator);
            }

            holder.tv_unit.setText(contact.getUnitname());
            // A null position shows "unknown", while an empty string is shown as it is.
            if (contact.getPostion()==null) {
                holder.tv_rolename.setText("未知");
            }else {
                holder.tv_rolename.setText(contact.getPostion());
            }

            // A new listener on each bind captures this row's contact; this putExtra overload
            // needs DataBean to be Serializable or Parcelable.
            holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("searchdetail", contact);
                    intent.setClass(context, ContactsMessageShowActivity.class);
                    context.startActivity(intent);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();

    }


    /**
     * Looks up the row's views once and listens for taps on the phone icon only; row taps are
     * wired in onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_name;
        TextView tv_unit;
        TextView tv_rolename;
        ImageView iv_role;
        ImageView iv_callPhone;
        OnItemClickListener itemClickListener;
        LinearLayout mLinearLayout;
        CircleImageView circleAvator;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_contact_name);
            mLinearLayout = (LinearLayout) itemView.findViewById(R.id.ll_search_item);
            iv_callPhone = (ImageView) itemView.findViewById(R.id.iv_xfcallphone);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_contact_unit);
            tv_rolename = (TextView) itemView.findViewById(R.id.tv_contact_rolename);
            iv_role = (ImageView) itemView.findViewById(R.id.iv_contact_role);
            circleAvator = (CircleImageView) itemView.findViewById(R.id.circle_avator);
            iv_callPhone.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getAdapterPosition() can return RecyclerView.NO_POSITION (-1) while the row is
                // being removed, and the listener receives that value as it is.
                itemClickListener.onItemClick(getAdapterPosition());
            }

        }

    }
}
