/*
 * Shows the users of a roll call as avatar and name rows. Anyone whose attend flag is false gets a
 * grey avatar. A tap on a row's layout is passed to an OnItemClickListener as the bound position.
 * A null list is replaced by an empty one, so the item count and position lookups never see null.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.RollCallUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RollUserAdapter extends RecyclerView.Adapter<RollUserAdapter.UserHolder> {
    private Context context;
    private List<RollCallUser.DataBean> userList;
    private OnItemClickListener mOnItemClickListener;

    public RollUserAdapter(Context context, List<RollCallUser.DataBean> userlist) {
        this.context = context;
        userList = userlist;
        if (userList == null) {
            userList = new ArrayList<>();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rollcall_user_item, parent, false);
        UserHolder holder = new UserHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(UserHolder holder, final int position) {
        RollCallUser.DataBean userListBean = userList.get(position);

        //定义灰色滤镜
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

        if (userListBean != null) {
            // The filter is cleared first because holders are recycled. A row last used for an
            // absent user would otherwise stay grey for a user who attended.
            holder.mRollAvatar.setColorFilter(null);
            if (!TextUtils.isEmpty(userListBean.getUserImage())) {
                // Glide loads the image asynchronously. A filter set on the ImageView still
                // applies to whatever drawable arrives later.
                Glide.with(context).load(userListBean.getUserImage()).into(holder.mRollAvatar);
                if (!userListBean.isAttendFlag()) {//未签到应该为灰色滤镜
                    holder.mRollAvatar.setColorFilter(filter);
                }
            } else {
                // With no image URL, the default avatar is shown, greyed in the same way for an
                // absent user.
                Glide.with(context).load(R.drawable.avatar_default).into(holder.mRollAvatar);
                if (!userListBean.isAttendFlag()) {//未签到应该为灰色滤镜
                    holder.mRollAvatar.setColorFilter(filter);
                }
            }
            holder.mRollUserName.setText(userListBean.getUserName());

            // A new listener is set on every bind. It captures this bind's position, which is what
            // the callback receives.
            holder.rlRollcall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No listener is set until setOnItemClickListener is called, so taps are
                    // ignored before that.
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return userList == null ? 0 : userList.size();
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_rollcall_avatar)
        CircleImageView mRollAvatar;
        @BindView(R.id.tv_rollcall_username)
        TextView mRollUserName;
        @BindView(R.id.rl_rollcall)
        LinearLayout rlRollcall;

        public UserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
