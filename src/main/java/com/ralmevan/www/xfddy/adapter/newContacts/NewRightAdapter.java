/*
 * Adapter for a sectioned contacts list. leftStr gives the section titles, and rightStr holds each
 * section's users at the same index. Each item shows a user's name, post and avatar. Tapping the
 * cornet area or the phone area places a call, and tapping the row opens a detail screen with the
 * user and their section title. Headers and items reuse recycled views through holders stored in
 * each view's tag.
 */
package com.ralmevan.www.xfddy.adapter.newContacts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.ralmevan.www.xfddy.entity.ContantsUsersBean;
import com.ralmevan.www.xfddy.utils.CheckPermissons;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 系统通讯录变更——右侧部分的适配器
 */
public class NewRightAdapter extends CustomizeLVBaseAdapter {
    /**
     * 关键36：将布局转换成view
     */
    private LayoutInflater inflater;
    /**
     * 关键37：得到数据
     */
    private Context mContext;
    private List<String> leftStr;
    /**
     * Must hold at least leftStr.size() lists, because section indices taken from leftStr are used
     * to index it.
     */
    private List<List<ContantsUsersBean>> rightStr;

    public NewRightAdapter(Context mContext, List<String> leftStr, List<List<ContantsUsersBean>> rightStr) {
        this.mContext = mContext;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 关键38：得到本组某个条目的数据
     */
    @Override
    public Object getItem(int section, int position) {
        return rightStr.get(section).get(position);
    }

    /**
     * 关键39：得到该组某个条目的id
     */
    @Override
    public long getItemId(int section, int position) {
        // Only the position within its section, so ids repeat across sections.
        return position;
    }

    /**
     * 关键40：返回组的个数即有多少个标题
     */
    @Override
    public int getSectionCount() {
        return leftStr.size();
    }

    /**
     * 关键41：返回每组的条目个数
     */
    @Override
    public int getCountForSection(int section) {
        return rightStr.get(section).size();
    }

    /**
     * 关键42：每个条目的实际内容
     */
    @Override
    public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // A view is inflated only when none is recycled; the holder kept in the tag spares later
        // calls the findViewById lookups.
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.rv_contacts_item_right, parent, false);
            /**
             * 关键43：此处赋值
             */

            childViewHolder.txtUserName = (TextView) convertView.findViewById(R.id.txt_userName);
            childViewHolder.txtUserPost = (TextView) convertView.findViewById(R.id.txt_userPost);
            childViewHolder.lvCornet = (LinearLayout) convertView.findViewById(R.id.lv_cornet);
            childViewHolder.lvUserName = (LinearLayout) convertView.findViewById(R.id.lv_phone);
            childViewHolder.cropImageView = (CircleImageView) convertView.findViewById(R.id.cimg_userImage);

            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        childViewHolder.txtUserName.setText(rightStr.get(section).get(position).getUsername());
        childViewHolder.txtUserPost.setText(rightStr.get(section).get(position).getPosition());
        // Both branches load into the image view, so a recycled view never keeps the previous
        // user's picture. A null or empty avatar gets the default drawable.
        if (!TextUtils.isEmpty(rightStr.get(section).get(position).getAvatar())){
            Glide.with(mContext).load(rightStr.get(section).get(position).getAvatar()).into(childViewHolder.cropImageView);
        }else {
            Glide.with(mContext).load(R.drawable.usercenter_default_avatar).into(childViewHolder.cropImageView);
        }

        // Listeners are reattached on every call, replacing those from the view's earlier
        // position.
        childViewHolder.lvCornet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty cornet, or the literal text NULL, is treated as missing, and a toast is
                // shown instead of dialing.
                if (TextUtils.isEmpty(rightStr.get(section).get(position).getCornet()) || rightStr.get(section).get(position).getCornet().equals("NULL")){
                    Toast.makeText(mContext, "联系人未留下短号", Toast.LENGTH_SHORT).show();
                }else {
                    // Returns silently when CheckPermissons.canCall reports false.
                    if (!CheckPermissons.canCall(mContext)) return;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + rightStr.get(section).get(position).getCornet());
                    intent.setData(data);
                    // FLAG_ACTIVITY_NEW_TASK is needed because mContext may be a non-Activity
                    // context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }

            }
        });

        childViewHolder.lvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty or null mobiles are rejected; unlike the cornet, the text NULL would
                // be dialed.
                if (TextUtils.isEmpty(rightStr.get(section).get(position).getMobile())){
                    Toast.makeText(mContext, "联系人未留下手机号码", Toast.LENGTH_SHORT).show();
                }else {
                    if (!CheckPermissons.canCall(mContext)) return;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + rightStr.get(section).get(position).getMobile());
                    intent.setData(data);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean goes in as a Serializable extra and the section title as a string. The
                // keys usersBean and groupName must match what ContactsMessageShowActivity reads.
                ContantsUsersBean usersBean = rightStr.get(section).get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("usersBean", usersBean);
                intent.putExtras(bundle);
                intent.putExtra("groupName",leftStr.get(section));
                intent.setClass(mContext ,ContactsMessageShowActivity.class);
                mContext.startActivity(intent);
            }
        });


        return convertView;
    }

    /**
     * 关键44：每个组的标题
     */
    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // Recycles header views the same way as items, with the holder kept in the tag.
        HeaderViewHolder headerViewHolder;
        if (convertView == null) {
            headerViewHolder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.lv_customize_item_header, parent, false);
            headerViewHolder.lv_customize_item_header_text = (TextView) convertView.findViewById(R.id.lv_customize_item_header_text);
            convertView.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderViewHolder) convertView.getTag();
        }
        // Marked not clickable; the text is set on every call because a recycled header may carry
        // another section's title.
        convertView.setClickable(false);
        headerViewHolder.lv_customize_item_header_text.setText(leftStr.get(section));
        headerViewHolder.lv_customize_item_header_text.setTextColor(convertView.getResources().getColor(R.color.black));
        return convertView;
    }

    /**
     * 关键45：两个内部类对应
     */
    class HeaderViewHolder {
        private TextView lv_customize_item_header_text;
    }

    /**
     * 关键46：两个内部类对应
     */
    class ChildViewHolder {
        private TextView txtUserName, txtUserPost;
        private LinearLayout lvCornet, lvUserName;
        private CircleImageView cropImageView;
    }

}
