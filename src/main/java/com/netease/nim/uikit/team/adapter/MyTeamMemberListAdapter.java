/*
 * Binds team members to list rows that show an avatar, a display name and a mobile number, with a
 * call button on each row. Names and user info are looked up by account in NimUserInfoCache at
 * bind time. The call button dials only when a mobile number exists and the permission check
 * passes. Row taps go through each view holder to an OnItemViewClickListener, which the adapter
 * hands to holders as they are created.
 */
package com.netease.nim.uikit.team.adapter;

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

import com.netease.nim.uikit.OnItemViewClickListener;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;
import com.ralmevan.www.xfddy.utils.CheckPermissons;

public class MyTeamMemberListAdapter extends RecyclerView.Adapter<MyTeamMemberListAdapter.MyViewHolder> {
    private Context context;
    private List<TeamMember> data;
    private TeamMemberListAdapter.ItemClickListener listener;
    private OnItemViewClickListener mOnItemViewClickListener;

    /**
     * The list is kept by reference, so the owner can change it and then call a notify method.
     */
    public MyTeamMemberListAdapter(Context context, List<TeamMember> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Only holders created after this call get the listener, so set it before the RecyclerView
     * builds rows.
     */
    public void setOnItemClickListener(OnItemViewClickListener onItemViewClickListener) {
        mOnItemViewClickListener = onItemViewClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_group_member_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        viewHolder.mOnItemViewClickListener = mOnItemViewClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final TeamMember teamMember = data.get(position);
        if(teamMember != null){
            String name = NimUserInfoCache.getInstance().getUserName(teamMember.getAccount());
            holder.mIvMemberAvatar.loadBuddyAvatar(teamMember.getAccount());
            // An empty or null cached name falls back to the placeholder text for an unknown
            // member.
            holder.mTvName.setText(TextUtils.isEmpty(name)?"未知":name);

            final NimUserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(teamMember.getAccount());
            if(userInfo != null){
                holder.mTvPhone.setText(userInfo.getMobile());
                // A new listener is set on each bind, so a recycled row dials the number of the
                // member it now shows.
                holder.mIvMemberCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The number is read when the button is tapped, from the userInfo captured
                        // at bind time.
                        if(TextUtils.isEmpty(userInfo.getMobile())){
                            Toast.makeText(context, "联系人电话号码为空", Toast.LENGTH_SHORT).show();
                        }else{
                            // If CheckPermissons.canCall reports false, the tap is dropped with no
                            // message.
                            if (!CheckPermissons.canCall(context)) return;
                            Intent intent = new Intent();
                            // ACTION_CALL places the call directly rather than opening the dialer
                            // with the number filled in.
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:"+userInfo.getMobile()));
                            context.startActivity(intent);
                        }
                    }
                });

            } else {
                // clear state left over from a recycled row
                holder.mTvPhone.setText("");
                holder.mIvMemberCall.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return data == null ? 0 : data.size();

    }

    /**
     * Caches the row's views once and reports whole-row taps; the call button has its own listener
     * set during binding.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private HeadImageView mIvMemberAvatar;
        private TextView mTvName;
        private ImageView mIvMemberCall;
        OnItemViewClickListener mOnItemViewClickListener;
        private TextView mTvPhone;

        public MyViewHolder(View itemView) {
            super(itemView);
            mIvMemberAvatar = (HeadImageView) itemView.findViewById(R.id.imageViewHeader);
            mTvName = (TextView) itemView.findViewById(R.id.tv_group_member_name);
            mIvMemberCall = (ImageView) itemView.findViewById(R.id.iv_group_member_call);
            mTvPhone = (TextView) itemView.findViewById(R.id.tv_group_member_phone);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemViewClickListener != null) {
                // getAdapterPosition gives the row's current position in the data, which the
                // listener uses as an index.
                mOnItemViewClickListener.onItemViewClick(getAdapterPosition(), view);
            }
        }
    }
}
