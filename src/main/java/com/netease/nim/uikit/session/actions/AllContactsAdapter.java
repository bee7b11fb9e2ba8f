/*
 * Binds a list of contact records into RecyclerView rows that show an avatar, a name and an
 * account, and tapping a row's call icon starts a phone call to that account. The adapter keeps
 * the list it was given by reference rather than copying it. Rows read the list only when they are
 * bound, so changes to it show up after the adapter is notified. getItemCount reports zero while
 * the list is null.
 */
package com.netease.nim.uikit.session.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.entity.ImContactEntity;

import java.util.List;
import com.ralmevan.www.xfddy.utils.CheckPermissons;

public class AllContactsAdapter extends RecyclerView.Adapter<AllContactsAdapter.MyViewHolder> {


    private List<ImContactEntity.DataBean> data;
    private Context context;

    /**
     * The list is stored as passed, so the caller and the adapter share the same list object.
     */
    public AllContactsAdapter(Context context, List<ImContactEntity.DataBean> allContacts) {
        this.context = context;
        this.data = allContacts;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_contacts_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ImContactEntity.DataBean dataBean = data.get(position);
        // A null entry skips binding entirely, so the holder keeps whatever views and click
        // listener it had from its previous bind.
        if (dataBean != null) {
            // An empty or null small avatar URL falls back to the bundled ic_icon drawable, so
            // every row gets an image.
            if (!TextUtils.isEmpty(dataBean.getSmallHeadImg()))
                Glide.with(context).load(dataBean.getSmallHeadImg()).into(holder.mIvMemberAvatar);
            else
                Glide.with(context).load(R.drawable.ic_icon).into(holder.mIvMemberAvatar);
            // An empty or null user name is replaced with a fixed placeholder text rather than
            // left blank.
            holder.mTvName.setText(TextUtils.isEmpty(dataBean.getUserName()) ? "未知" : dataBean.getUserName());
            holder.mTvPhone.setText(dataBean.getAccount());
            // The listener is replaced on every bind and captures the final dataBean, so a
            // recycled holder always dials the contact it currently shows.
            holder.mIvMemberCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty account shows a toast instead of building a tel: URI with no
                    // number.
                    if (TextUtils.isEmpty(dataBean.getAccount())) {
                        Toast.makeText(context, "联系人电话号码为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // Returns without dialing when canCall reports false.
                        if (!CheckPermissons.canCall(context)) return;
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        // ACTION_CALL with a tel: URI built from the account dials directly
                        // instead of opening the dialer for confirmation.
                        intent.setData(Uri.parse("tel:"+dataBean.getAccount()));
                        context.startActivity(intent);

                    }

                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the four child views once per inflated row, so onBindViewHolder only sets their
     * contents.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private HeadImageView mIvMemberAvatar;

        private TextView mTvName;
        private ImageView mIvMemberCall;
        private TextView mTvPhone;

        public MyViewHolder(View itemView) {
            super(itemView);
            mIvMemberAvatar = (HeadImageView) itemView.findViewById(R.id.iv_member_avatar);
            mTvName = (TextView) itemView.findViewById(R.id.tv_member_contactname);
            mIvMemberCall = (ImageView) itemView.findViewById(R.id.iv_member_call);
            mTvPhone = (TextView) itemView.findViewById(R.id.tv_member_phone);
        }
    }
}
