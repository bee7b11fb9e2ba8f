/*
 * Binds a list of NapContactInfo user records to rows inflated from gov_contacts_item_right,
 * filling in each user's name, position and avatar. Every bound row gets two click handlers. The
 * phone area places a call to the record's mobile number after a permission check, and a tap
 * anywhere else on the row opens ContactsMessageShowActivity with that record. The constructor
 * keeps the list by reference and reads it on each bind and count, so changes to it appear once
 * the adapter is notified.
 */
package com.ralmevan.www.xfddy.adapter.napContacts;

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
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.contact.ContactsMessageShowActivity;
import com.ralmevan.www.xfddy.entity.NapContactInfo;
import com.ralmevan.www.xfddy.utils.CheckPermissons;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RvShowNapUsersAdapter extends RecyclerView.Adapter<RvShowNapUsersAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Backing list that binding and getItemCount read directly, so it must be non-null while the
     * adapter is attached.
     */
    List<NapContactInfo.DataBean.UserListBean> mDatas ;
    private LayoutInflater mInflater;
    private String groupName;

    public RvShowNapUsersAdapter(Context mContext, List<NapContactInfo.DataBean.UserListBean> mDatas) {
        this.mContext=mContext;
        this.mDatas=mDatas;
        this.groupName = groupName;
        // Built once from the given context and reused for every row created in
        // onCreateViewHolder.
        mInflater=LayoutInflater.from(mContext);
    }

    /**
     * Looks up the four row views by id once per holder, so rebinding a recycled row skips those
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtUserName,txtUserPost;
        CircleImageView cimg_userImage;
        LinearLayout lv_phone;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtUserName= itemView.findViewById(R.id.txt_userName);
            txtUserPost= itemView.findViewById(R.id.txt_userPost);
            cimg_userImage = itemView.findViewById(R.id.cimg_userImage);
            lv_phone = itemView.findViewById(R.id.lv_phone);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params for the row's root, and attachToRoot is false because
        // RecyclerView adds the row itself.
        View view = mInflater.inflate(R.layout.gov_contacts_item_right,parent,false);
        MyViewHolder viewHolder=new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txtUserName.setText(mDatas.get(position).getUsername());
        holder.txtUserPost.setText(mDatas.get(position).getPosition());
        // Both branches load into the image view, so a recycled row shows this user's picture or
        // the default avatar, never the previous user's.
        if (!TextUtils.isEmpty(mDatas.get(position).getAvatar()))
            Glide.with(mContext).load(mDatas.get(position).getAvatar()).into(holder.cimg_userImage);
        else Glide.with(mContext).load(R.drawable.usercenter_default_avatar).into(holder.cimg_userImage);
        if (holder!=null) {
            holder.lv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty mobile number ends the click with a short toast and no call.
                    if (TextUtils.isEmpty(mDatas.get(position).getMobile())) {
                        Toast.makeText(mContext, "暂无电话号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!CheckPermissons.canCall(mContext)) return;
                    Intent  intent = new Intent();
                    // ACTION_CALL dials at once rather than opening the dialer, and Android
                    // requires the CALL_PHONE permission for it.
                    intent.setAction("android.intent.action.CALL");
                    Uri uri = Uri.parse("tel:"+mDatas.get(position).getMobile());
                    intent.setData(uri);
                    // Needed for startActivity when mContext is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
            //设置点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The record goes to the detail screen as a Serializable extra under NapUser,
                    // and its group name goes as a separate string extra.
                    NapContactInfo.DataBean.UserListBean userListBean = mDatas.get(position);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.putExtra("groupName",userListBean.getGroupName());
                    bundle.putSerializable("NapUser", userListBean);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, ContactsMessageShowActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 设置Item的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

}
