/*
 * Binds each contact's name, position and avatar into a gov_contacts_item_right row, with two
 * click targets. The phone area starts a direct call to the contact's mobile number, and the whole
 * row opens ContactsDetailInfoActivity with the contact as an extra. The extra's key is chosen per
 * adapter through detailKey, which is how the expert subclass reuses the same rows. The list is
 * used by reference and may be null.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.ralmevan.www.xfddy.activity.contact.ContactsDetailInfoActivity;
import com.ralmevan.www.xfddy.entity.GovContactEntity;
import com.ralmevan.www.xfddy.utils.CheckPermissons;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 政府（及专家）联系人列表：点击电话拨号，点击条目进入联系人详情
 */
public class GovContactAdapter extends RecyclerView.Adapter<GovContactAdapter.MyViewHolder> {

    private List<? extends GovContactEntity.DataBean.UsersBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Extra key under which the detail screen gets the contact (govdetail or expdetail).
     */
    private final int detailKey;

    public GovContactAdapter(Context context, List<GovContactEntity.DataBean.UsersBean> dataBean) {
        this(context, dataBean, R.string.govdetail);
    }

    /**
     * Subclasses pass their own string resource as the key; the list's elements may be any
     * UsersBean subtype.
     */
    protected GovContactAdapter(Context context, List<? extends GovContactEntity.DataBean.UsersBean> dataBean, int detailKey) {
        mContext = context;
        mDatas = dataBean;
        mInflater = LayoutInflater.from(context);
        this.detailKey = detailKey;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gov_contacts_item_right, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Final so that both click listeners below capture this row's user; rebinding a recycled
        // row installs new listeners for its new user.
        final GovContactEntity.DataBean.UsersBean user = mDatas.get(position);
        holder.txtUserName.setText(user.getUsername());
        holder.txtUserPost.setText(user.getPosition());
        if (!TextUtils.isEmpty(user.getAvatar())) {
            Glide.with(mContext).load(user.getAvatar()).into(holder.cimg_userImage);
        } else {
            Glide.with(mContext).load(R.drawable.usercenter_default_avatar).into(holder.cimg_userImage);
        }

        holder.lv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty mobile number stops here with a toast, before any permission
                // check.
                if (TextUtils.isEmpty(user.getMobile())) {
                    Toast.makeText(mContext, "联系人电话号码为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // When canCall reports false, nothing is dialed and this method shows no message.
                if (!CheckPermissons.canCall(mContext)) return;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + user.getMobile()));
                // Needed because mContext may not be an Activity, and starting an activity from a
                // non-Activity context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The extra's name is the text of the detailKey string resource, so the detail
                // screen must read it with the same resource.
                intent.putExtra(mContext.getString(detailKey), user);
                intent.setClass(mContext, ContactsDetailInfoActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtUserName;
        TextView txtUserPost;
        CircleImageView cimg_userImage;
        LinearLayout lv_phone;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtUserName = (TextView) itemView.findViewById(R.id.txt_userName);
            txtUserPost = (TextView) itemView.findViewById(R.id.txt_userPost);
            cimg_userImage = (CircleImageView) itemView.findViewById(R.id.cimg_userImage);
            lv_phone = (LinearLayout) itemView.findViewById(R.id.lv_phone);
        }
    }
}
