/*
 * Binds KeyUnit.DataBean entries to item_keyunit rows: an avatar, the unit name, a description
 * joined from org name, category and floors, and two status tags. The drill tag shows "待演练" on a
 * red shape only for undrilled units. The familiar tag shows "待熟悉" on an orange shape only for
 * units not yet familiared. The drill state also sets the familiar tag's layout params. The phone
 * icon dials the unit's number after a permission check. Taps on the ll_keyunit area go to the
 * OnItemViewClickListener with the position and the tapped view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.callback.OnItemViewClickListener;
import com.ralmevan.www.xfddy.entity.KeyUnit;
import com.ralmevan.www.xfddy.utils.CheckPermissons;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 重点单位列表适配器
 */

public class KeyUnitAdapter extends RecyclerView.Adapter<KeyUnitAdapter.DefaultViewHolder> {
    /**
     * Held by reference. Null passed to the constructor becomes an empty list, so binding never
     * reads a null list.
     */
    private List<KeyUnit.DataBean> datas;
    /**
     * Copied into each holder in onCreateViewHolder, so it must be set before the RecyclerView
     * creates rows.
     */
    private OnItemViewClickListener mOnItemViewClickListener;
    /**
     * Zero-margin params shared by the mFamiliar view of drilled rows only. Undrilled rows get
     * their own params in onBindViewHolder, so this instance is never given a margin.
     */
    private final LinearLayout.LayoutParams mLayoutParams;
    private Context context;

    public KeyUnitAdapter(Context context, List<KeyUnit.DataBean> mDatas) {
        this.datas = mDatas;
        this.context = context;
        if (datas == null) {
            datas = new ArrayList<KeyUnit.DataBean>();
        }
        mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(0, 0, 0, 0);
    }

    public void setOnItemClickListener(OnItemViewClickListener mOnItemViewClickListener) {
        this.mOnItemViewClickListener = mOnItemViewClickListener;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyunit, parent, false);
        DefaultViewHolder viewHolder = new DefaultViewHolder(view);
        viewHolder.mOnItemViewClickListener = mOnItemViewClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        // A null entry skips binding, so a recycled holder keeps its previous content and phone
        // listener.
        final KeyUnit.DataBean dataBean = datas.get(position);
        if (dataBean != null) {
            // A null or empty picture URI loads the default drawable through Glide, which also
            // replaces an image or a pending load left from recycling.
            if (!TextUtils.isEmpty(dataBean.getPicUri())) {
                Glide.with(context).load(dataBean.getPicUri()).into(holder.ivImage);
            } else {
                Glide.with(context).load(R.drawable.usercenter_default_avatar).into(holder.ivImage);
            }
            if (!dataBean.isDrilled()) {
                // Margins are in pixels. This row gets its own params, so the 10 px left margin
                // stays on undrilled rows only.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 0, 0, 0);
                holder.mFamiliar.setLayoutParams(params);
                holder.mTvDrill.setText("待演练");
                holder.mTvDrill.setBackgroundResource(R.drawable.rectangle_shape_red);
            } else {
                // Each branch sets text, background and layout params. A recycled holder therefore
                // never keeps the tags or margin of the unit it showed before.
                holder.mFamiliar.setLayoutParams(mLayoutParams);
                holder.mTvDrill.setText("");
                holder.mTvDrill.setBackground(null);
            }
            // The familiar tag's text depends only on isFamiliared, while its margin comes from
            // the drill branch above. An undrilled but familiared unit gets an empty familiar tag
            // with a 10 px left margin.
            if (!dataBean.isFamiliared()) {
                holder.mFamiliar.setText("待熟悉");
                holder.mFamiliar.setBackgroundResource(R.drawable.rectangle_shape_orange);
            } else {
                holder.mFamiliar.setText("");
                holder.mFamiliar.setBackground(null);
            }
            holder.tvName.setText(dataBean.getUnitName());
            // The three values are joined with single spaces: org "A", category "B" and floors "5"
            // give "A B 5". A null value appears as the text "null".
            holder.tvDesc.setText(dataBean.getOrgName() + " " + dataBean.getCategory() + " " + dataBean.getFloors());
            // A new listener on each bind captures this row's dataBean. The handler replaces any
            // one left from recycling.
            holder.ivCallPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With an empty phone number, a toast is shown and no call is attempted.
                    if (TextUtils.isEmpty(dataBean.getPhoneNumber())) {
                        Toast.makeText(context, "该联系人电话为空！", Toast.LENGTH_SHORT).show();
                    } else {
                        // When CheckPermissons.canCall returns false, the tap stops here without
                        // dialling.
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

    /**
     * Only ll_keyunit is registered for clicks, not the whole itemView. Taps on views outside
     * ll_keyunit do not reach the item listener.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvName;
        TextView mTvDrill;
        TextView mFamiliar;
        TextView tvDesc;
        ImageView ivCallPhone;
        CircleImageView ivImage;
        LinearLayout llKeyUnit;
        OnItemViewClickListener mOnItemViewClickListener;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_keyunit_name);
            mTvDrill = (TextView) itemView.findViewById(R.id.tv_drill);
            mFamiliar = (TextView) itemView.findViewById(R.id.tv_familiar);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_keyunit_desc);
            ivCallPhone = (ImageView) itemView.findViewById(R.id.iv_keyunit_phone);
            ivImage = (CircleImageView) itemView.findViewById(R.id.img_keyunit);
            llKeyUnit = (LinearLayout) itemView.findViewById(R.id.ll_keyunit);
            llKeyUnit.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mOnItemViewClickListener != null) {
                // v is llKeyUnit, the only view this holder registered. The position may be
                // RecyclerView.NO_POSITION (-1) while the data is changing.
                mOnItemViewClickListener.onItemViewClick(getAdapterPosition(), v);
            }
        }
    }
}
