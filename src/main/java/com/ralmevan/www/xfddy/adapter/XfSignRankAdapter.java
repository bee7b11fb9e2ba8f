/*
 * Shows a sign-in ranking: each row has the rank number (position plus one), avatar, name, unit
 * and sign-in time. The first three positions get a red rank number, and the row of the user whose
 * id matches MyApplication.user turns rank, unit and name green. The holder saves the layout's
 * original text colors when it is created, and each bind restores them before applying these
 * highlights, so recycled rows do not carry colors over.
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

public class XfSignRankAdapter extends RecyclerView.Adapter<XfSignRankAdapter.MyViewHolder>{

    private Context context;
    private List<MemberSignInfo.DataBean> data;

    public XfSignRankAdapter(Context context, List<MemberSignInfo.DataBean> data) {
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
    public void onBindViewHolder(XfSignRankAdapter.MyViewHolder holder, int i) {
        MemberSignInfo.DataBean dataBean = data.get(i);

        // A null element skips the bind, so the row keeps the previous item's content and colors.
        if (dataBean != null) {
            holder.tv_name.setText(dataBean.getUserName());
                // A null or empty avatar URL loads the default drawable, which also replaces a
                // pending load left from recycling.
                if(!TextUtils.isEmpty(dataBean.getUserAvatar())){
                    Glide.with(context).load(dataBean.getUserAvatar()).into(holder.circleAvator);
                }else {
                    Glide.with(context).load(R.drawable.avatar_default).into(holder.circleAvator);
                }

            holder.tv_unit.setText(dataBean.getOrgName());

            // Restores the saved colors first; without this a holder reused from a top-three or
            // current-user row would stay red or green.
            holder.tv_rank.setTextColor(holder.rankColors);
            holder.tv_unit.setTextColor(holder.unitColors);
            holder.tv_name.setTextColor(holder.nameColors);
            // Positions 0, 1 and 2, i.e. ranks 1 to 3, take the red rank color.
            if (i == 0||i == 1||i == 2) {
                holder.tv_rank.setTextColor(context.getResources().getColor(R.color.textcolor_red));
            }

            // Runs after the red step, so a current user ranked in the top three ends up green.
            // The id comparison here is case-sensitive.
            if (dataBean.getUserId().equals(MyApplication.user.getUserId())) {
                holder.tv_rank.setTextColor(context.getResources().getColor(R.color.text_green));
                holder.tv_unit.setTextColor(context.getResources().getColor(R.color.text_green));
                holder.tv_name.setTextColor(context.getResources().getColor(R.color.text_green));
            }
            // Rank is one more than the position, e.g. position 0 shows "1".
            int j = i + 1;
            holder.tv_rank.setText(j + "");
            holder.tv_time.setText(dataBean.getInTime());
        }
    }

    @Override
    public int getItemCount() {
        return data == null? 0:data.size();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_name,tv_unit,tv_rank,tv_time;
        CircleImageView circleAvator;
        /**
         * Original text colors from the inflated layout, used as the reset point on every bind.
         */
        ColorStateList rankColors, unitColors, nameColors;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_xf_sign_name);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_xf_sign_unit);
            tv_rank = (TextView) itemView.findViewById(R.id.tv_xf_sign_rank);
            tv_time = (TextView) itemView.findViewById(R.id.tv_xf_sign_time);
            // Read before any bind changes a color, so these are the layout's own values.
            rankColors = tv_rank.getTextColors();
            unitColors = tv_unit.getTextColors();
            nameColors = tv_name.getTextColors();

            circleAvator = (CircleImageView) itemView.findViewById(R.id.circle_xf_avator);
        }
    }

}
