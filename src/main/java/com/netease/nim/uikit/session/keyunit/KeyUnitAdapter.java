/*
 * Adapts a list of key units to RecyclerView rows with avatar, name, description and a call
 * button. onCreateViewHolder hands the current item listener to each new holder, and
 * onBindViewHolder fills the row and wires the phone icon for that row's unit. Tapping the row's
 * inner layout reports the holder's adapter position to the listener, while tapping the phone icon
 * starts a call directly. The adapter keeps the caller's list by reference, so outside changes to
 * it appear after a notify call.
 */
package com.netease.nim.uikit.session.keyunit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.OnItemViewClickListener;
import com.netease.nim.uikit.R;
import com.ralmevan.www.xfddy.entity.KeyUnit;
import com.ralmevan.www.xfddy.utils.CheckPermissons;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class KeyUnitAdapter extends RecyclerView.Adapter<KeyUnitAdapter.DefaultViewHolder> {
    private OnItemViewClickListener mOnItemViewClickListener;
    private List<KeyUnit.DataBean> datas;
    private Context context;

    /**
     * A null list is swapped for an empty one so binding and counting never dereference null.
     */
    public KeyUnitAdapter(Context context,List<KeyUnit.DataBean> mDatas) {
        datas = mDatas;
        this.context = context;
        if (datas == null) {
            datas = new ArrayList<>();
        }
    }

    /**
     * 设置Item点击监听器
     */
    public void setOnItemClickListener(OnItemViewClickListener onItemViewClickListener) {
        // Holders copy this listener when they are created, so it should be set before the first
        // rows are laid out; holders created earlier keep the old value.
        this.mOnItemViewClickListener = onItemViewClickListener;
    }

    /**
     * get数据条目数
     */
    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_keyunit, viewGroup, false);
        DefaultViewHolder viewHolder = new DefaultViewHolder(view);
        viewHolder.mOnItemViewClickListener = mOnItemViewClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int i) {
        // Null entries leave the row's views as they were, which on a recycled holder means the
        // previous unit's text and click handler stay.
        final KeyUnit.DataBean dataBean = datas.get(i);
        if (dataBean != null) {
            // A null or empty picture URI shows the default avatar through Glide, which also
            // replaces any earlier load on the recycled view.
            if (!TextUtils.isEmpty(dataBean.getPicUri())) {
                Glide.with(context).load(dataBean.getPicUri()).into(holder.ivImage);
            } else {
                Glide.with(context).load((String) null).placeholder(R.drawable.usercenter_default_avatar).into(holder.ivImage);
            }
            holder.tvName.setText(dataBean.getUnitName());
            // Joins three fields with single spaces, for example org "A", category "B" and floors
            // "3" give "A B 3"; a null field prints as "null".
            holder.tvDesc.setText(dataBean.getOrgName()+" "+dataBean.getCategory()+" "+dataBean.getFloors());
            // A new listener is set on every bind so the click always captures this position's
            // dataBean rather than the one the recycled view showed before.
            holder.ivCallPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (TextUtils.isEmpty(dataBean.getPhoneNumber())) {
                            Toast.makeText(context,"该联系人电话为空！",Toast.LENGTH_SHORT).show();
                        } else {
                            // When the permission check fails the click does nothing more here;
                            // ACTION_CALL places the call without a dialer confirmation step.
                            if (!CheckPermissons.canCall(context)) return;
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + dataBean.getPhoneNumber()));
                            context.startActivity(intent);
                        }
                }
            });
        }
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * 条目点击事件监听器
         */
        OnItemViewClickListener mOnItemViewClickListener;

        TextView tvName, tvDesc;
        ImageView ivCallPhone;
        CircleImageView ivImage;
        LinearLayout llKeyUnit;

        /**
         * 默认ViewHolder的时间初始化
         */
        public DefaultViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_keyunit_name);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_keyunit_desc);
            ivCallPhone = (ImageView) itemView.findViewById(R.id.iv_keyunit_phone);
            ivImage = (CircleImageView) itemView.findViewById(R.id.img_keyunit);
            llKeyUnit = (LinearLayout) itemView.findViewById(R.id.ll_keyunit);
            // Only this inner layout reports item clicks, so the phone icon's own listener handles
            // its taps separately.
            llKeyUnit.setOnClickListener(this);
        }

        /**
         * 条目点击事件
         */
        public void onClick(View v) {
            /**
             * 如果点击事件监听器为空,直接返回
             */
            if (mOnItemViewClickListener == null) return;
            // Uses the live adapter position, which RecyclerView gives as NO_POSITION while the
            // item is being removed.
            mOnItemViewClickListener.onItemViewClick(getAdapterPosition(), v);
        }
    }
}
