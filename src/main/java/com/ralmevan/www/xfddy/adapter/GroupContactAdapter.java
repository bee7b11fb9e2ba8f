/*
 * Lists ContantsUsersBean contacts as rv_contacts_item_right rows, each showing a name, a position
 * text and an avatar loaded through Glide. Every bind attaches two new click handlers that capture
 * that row's bean. The phone area starts an ACTION_CALL to the contact's mobile number when one is
 * present and CheckPermissons.canCall allows it. The row area opens ContactsMessageShowActivity
 * and passes the bean as a Serializable extra under the key "usersBean". Because the handlers are
 * set on each bind, a recycled holder always acts on the contact it currently shows.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.contact.ContactsMessageShowActivity;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.ContantsUsersBean;
import com.ralmevan.www.xfddy.utils.CheckPermissons;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录组织架构联系人适配器
 */
public class GroupContactAdapter extends RecyclerView.Adapter<GroupContactAdapter.MyViewHolder>{

    private OnItemClickListener mOnItemClickListener;
    /**
     * Public, so callers may replace it. Null passed to the constructor becomes an empty list, and
     * getItemCount also treats null as 0.
     */
    public List<ContantsUsersBean> mData;
    /**
     * Used for Glide, Toast and startActivity. The intents started here add no
     * FLAG_ACTIVITY_NEW_TASK, so Android needs this to be an Activity context for startActivity to
     * work.
     */
    private Context context;

    public GroupContactAdapter(Context context, List<ContantsUsersBean> data){
        this.context = context;
        mData = data;
        this.context = context;
        if (mData == null) {
            mData = new ArrayList<ContantsUsersBean>();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_contacts_item_right, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        viewHolder.itemClickListener = mOnItemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ContantsUsersBean contantsUsersBean =  mData.get(position);
        // A null entry skips binding completely, so the holder keeps the views and click handlers
        // from its earlier binding.
        if (contantsUsersBean != null) {
            holder.tv_name.setText(contantsUsersBean.getUsername());
            // A null or empty avatar URL loads the default drawable instead. This also replaces
            // any image left in a recycled view.
            if(!TextUtils.isEmpty(contantsUsersBean.getAvatar())) {
                Glide.with(context).load(contantsUsersBean.getAvatar()).into(holder.circleAvator);
            } else {
                Glide.with(context).load(R.drawable.usercenter_default_avatar).into(holder.circleAvator);
            }
            holder.tv_post.setText(contantsUsersBean.getPosition());
            // Setting a new listener on each bind replaces the old one. The handler therefore
            // always uses the bean for this position.
            holder.ll_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no mobile number, a toast is shown and nothing is dialled.
                    if (TextUtils.isEmpty(contantsUsersBean.getMobile())) {
                        Toast.makeText(context, "该联系人电话为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // When canCall returns false, the tap does nothing more here.
                        if (!CheckPermissons.canCall(context)) return;
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        // The number is added to the "tel:" scheme as it is: a mobile of 10086
                        // gives the URI tel:10086.
                        intent.setData(Uri.parse("tel:" + contantsUsersBean.getMobile()));
                        context.startActivity(intent);
                    }

                }
            });

            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // putSerializable requires ContantsUsersBean to be Serializable. The receiving
                    // activity must read the bean under the same key, "usersBean".
                    bundle.putSerializable("usersBean",contantsUsersBean);
                    intent.putExtras(bundle);
                    intent.setClass(context, ContactsMessageShowActivity.class);
                    context.startActivity(intent);
                }
            });
        }

    }

    /**
     * This holder handles no clicks itself. All click behaviour comes from the listeners that
     * onBindViewHolder attaches to ll_phone and rl_item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_name;
        TextView tv_post;
        LinearLayout ll_phone;
        RelativeLayout rl_item;
        CircleImageView circleAvator;
        OnItemClickListener itemClickListener;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.txt_userName);
            tv_post = (TextView) itemView.findViewById(R.id.txt_userPost);
            ll_phone = (LinearLayout) itemView.findViewById(R.id.lv_phone);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_group_item);
            circleAvator = (CircleImageView) itemView.findViewById(R.id.cimg_userImage);
        }

    }
}
