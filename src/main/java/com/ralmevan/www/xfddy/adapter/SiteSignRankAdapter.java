/*
 * Lists sign-in records as a ranking in which the rank is the row's list position plus one, shown
 * with each member's avatar, name, organization and sign-in time. The first three positions get a
 * red rank, and the logged-in user's own row is tinted green on rank, name and unit. The holder
 * keeps the three labels' original colors, and each bind resets them before tinting so recycled
 * rows don't carry stale colors.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.MemberSignInfo;
import com.ralmevan.www.xfddy.manager.MyApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 基层版：签到中排行适配器
 */

public class SiteSignRankAdapter extends RecyclerView.Adapter<SiteSignRankAdapter.MyViewHolder> {
    private Context context;
    private List<MemberSignInfo.DataBean> data;

    public SiteSignRankAdapter(Context context, List<MemberSignInfo.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View realContentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_rank, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(realContentView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        MemberSignInfo.DataBean dataBean = data.get(position);

        if (dataBean != null) {
            holder.tv_name.setText(dataBean.getUserName());
            // TextUtils.isEmpty is true for both null and "", so either case falls back to the
            // bundled default avatar instead of passing Glide an empty URL.
            if (!TextUtils.isEmpty(dataBean.getUserAvatar())) {
                Glide.with(context).load(dataBean.getUserAvatar()).into(holder.circleAvator);
            } else {
                Glide.with(context).load(R.drawable.avatar_default).into(holder.circleAvator);
            }
            holder.tv_unit.setText(dataBean.getOrgName());

            // The reset has to come before both tints. The green check runs after the red one, so
            // if the user is in the top three, their rank ends up green.
            holder.tv_rank.setTextColor(holder.defaultRankColor);
            holder.tv_unit.setTextColor(holder.defaultUnitColor);
            holder.tv_name.setTextColor(holder.defaultNameColor);
            // Positions 0, 1 and 2 are ranks 1, 2 and 3. The order comes from the list as given
            // and is never sorted here.
            if (position == 0 || position == 1 || position == 2) {
                holder.tv_rank.setTextColor(context.getResources().getColor(R.color.textcolor_red));
            }
            //绿色高亮
            if (dataBean.getUserId().equals(MyApplication.user.getUserId())) {
                // getUserId() on the row must be non-null, because equals is called on it. Rows
                // are matched by user id, not by organization as in the rollcall list.
                holder.tv_rank.setTextColor(context.getResources().getColor(R.color.text_green));
                holder.tv_unit.setTextColor(context.getResources().getColor(R.color.text_green));
                holder.tv_name.setTextColor(context.getResources().getColor(R.color.text_green));
            }
            // Adding "" turns the number into a String. setText(int) would treat it as a resource
            // id and fail. For example, position 4 shows "5".
            holder.tv_rank.setText((position+1) + "");
            holder.tv_time.setText(dataBean.getInTime());
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_unit, tv_time, tv_name, tv_rank;
        CircleImageView circleAvator;
        ColorStateList defaultRankColor, defaultUnitColor, defaultNameColor;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_xf_sign_time);
            tv_name = (TextView) itemView.findViewById(R.id.tv_xf_sign_name);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_xf_sign_unit);
            tv_rank = (TextView) itemView.findViewById(R.id.tv_xf_sign_rank);
            circleAvator = (CircleImageView) itemView.findViewById(R.id.circle_xf_avator);
            defaultRankColor = tv_rank.getTextColors();
            defaultUnitColor = tv_unit.getTextColors();
            defaultNameColor = tv_name.getTextColors();

        }

    }
}
