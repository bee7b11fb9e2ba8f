/*
 * Shows fire personnel contacts as rows with a name, a combined department and position line, and
 * a round avatar loaded by Glide. Each row gets two tap targets at bind time: the phone area
 * places a call to the member's mobile number after a permission check, and the rest of the row
 * opens ContactsMessageShowActivity with the member's ListBean under the "xfdetail" extra. The
 * list is held by reference and must be non-null, since getItemCount calls size on it.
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
import com.ralmevan.www.xfddy.activity.contact.ContactsMessageShowActivity;
import com.ralmevan.www.xfddy.entity.FireContactBean;
import com.ralmevan.www.xfddy.utils.CheckPermissons;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 显示要选中的消防队员滴点击跳转消防队员详情界面
 */

public class ShowXfUsersAdapter extends RecyclerView.Adapter<ShowXfUsersAdapter.MyViewHolder> {

    List<FireContactBean.DataBean.UserListBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public ShowXfUsersAdapter(Context context, List<FireContactBean.DataBean.UserListBean.ListBean> dataBean) {
        mContext = context;
        mDatas = dataBean;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gov_contacts_item_right, parent, false);

        final MyViewHolder viewHolder = new MyViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txtUserName.setText(mDatas.get(position).getUsername());
        // The post line is built in three ways: with an empty department, the position alone is
        // shown, even when it is empty; with only a department, the department alone; with both,
        // they are joined by two spaces. For example, department "A" with position "B" gives "A
        // B".
        if (TextUtils.isEmpty(mDatas.get(position).getDepartment())) {
            holder.txtUserPost.setText(mDatas.get(position).getPosition());
        } else {
            if (TextUtils.isEmpty(mDatas.get(position).getPosition())) {
                holder.txtUserPost.setText(mDatas.get(position).getDepartment());
            } else {
                holder.txtUserPost.setText(mDatas.get(position).getDepartment() + "  " + mDatas.get(position).getPosition());
            }
        }
        // Loads the avatar URL string when one is present, otherwise the bundled default drawable,
        // so a recycled row never keeps the previous member's picture.
        if (!TextUtils.isEmpty(mDatas.get(position).getAvatar())) {
            Glide.with(mContext).load(mDatas.get(position).getAvatar()).into(holder.cimg_userImage);
        } else {
            Glide.with(mContext).load(R.drawable.usercenter_default_avatar).into(holder.cimg_userImage);
        }

        if (holder != null) {
            holder.lv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty mobile number shows a toast and no call is attempted.
                    if (TextUtils.isEmpty(mDatas.get(position).getMobile())) {
                        Toast.makeText(mContext, "联系人电话号码为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // When CheckPermissons.canCall returns false, the click ends here without any
                    // message from this method.
                    if (!CheckPermissons.canCall(mContext)) return;
                    Intent intent = new Intent();
                    // The literal action string is Intent.ACTION_CALL, which dials at once rather
                    // than opening the dialer; FLAG_ACTIVITY_NEW_TASK allows starting it from a
                    // context that is not an Activity.
                    intent.setAction("android.intent.action.CALL");
                    Uri uri = Uri.parse("tel:" + mDatas.get(position).getMobile());
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });


            // Taps anywhere on the row outside the phone area open the member's detail screen; the
            // ListBean is passed whole, so its type must be one that putExtra accepts.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FireContactBean.DataBean.UserListBean.ListBean listBean = mDatas.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("xfdetail", listBean);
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


    /**
     * 自定义点击事件回调接口
     */
    public interface OnItemClickListener {
        /**
         * Callback for row taps and long taps; each receives the row view and its position.
         */
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * 设置Adapter的点击事件监听
     *
     * @param listener
     */
    public void setmOnItemClickListener(OnItemClickListener listener) {
        // Stores the listener in mOnItemClickListener.
        mOnItemClickListener = listener;
    }
}
