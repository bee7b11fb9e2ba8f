/*
 * Shows users as rows with a name, an avatar and a checkbox. Each row's checked state is kept in a
 * map keyed by adapter position, not in the recycled views. Every bind restores the checkbox from
 * that map, and a checkbox change writes back to it. initCheck and setSelectItem change the map
 * and then ask for those rows to be rebound. getMap hands callers the live map so they can read
 * the selection. A tap on a row goes to an OnItemViewClickListener with the position stored in the
 * row's tag.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.callback.OnItemViewClickListener;
import com.ralmevan.www.xfddy.entity.RollCallUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RollCallSubAdapter extends RecyclerView.Adapter<RollCallSubAdapter.ResultHolder> implements View.OnClickListener {
    private Context context;
    List<RollCallUser.DataBean> userList;
    private OnItemViewClickListener onItemClickListener;
    private boolean isshowBox = true;

    /**
     * Position → checked. It is seeded with false for the initial positions. Positions added later
     * get a false entry on their first bind.
     */
    private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();

    public RollCallSubAdapter(Context context, List<RollCallUser.DataBean> userList) {
        this.context = context;
        this.userList = userList;
        // A null list is replaced by an empty one, so initMap and the size calls below never see
        // null.
        if(userList == null){
            this.userList = new ArrayList<>();
        }
        // initMap has to run after the null check so it can call size() on a real list.
        initMap();
    }

    private void initMap() {
        for (int i = 0; i < userList.size(); i++) {
            map.put(i, false);
        }
    }

    @Override
    public ResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rollcall_select_item, parent, false);
        ResultHolder holder = new ResultHolder(view);
        // The adapter itself is the one click listener for every row. onClick tells rows apart by
        // the position tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ResultHolder holder, final int position) {
        //各条目的选中状态按位置保存在map中
        RollCallUser.DataBean userListBean = userList.get(position);

        if (userListBean != null) {

            holder.mTvResultUser.setText(TextUtils.isEmpty(userListBean.getUserName()) ? "未知" : userListBean.getUserName());
            if (userListBean.getUserImage() != null && !TextUtils.isEmpty(userListBean.getUserImage())) {
                Glide.with(context).load(userListBean.getUserImage()).into(holder.mIvAvatar);
            } else {
                Glide.with(context).load(R.drawable.avatar_default).into(holder.mIvAvatar);
            }

            // The animation plays again on every bind, including the rebinds started by initCheck
            // and setSelectItem.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_anim);
            holder.checkBox.startAnimation(animation);

            // Boxed as an Integer. onClick casts it back, so the tag must stay an Integer.
            holder.root.setTag(position);

            //处理checkbox选中是否被选中
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    map.put(position, isChecked);
                }
            });

            // Covers positions past the initial list size. Without this, unboxing the null from
            // map.get on the next line would throw.
            if (map.get(position) == null) {
                map.put(position, false);
            }
            holder.checkBox.setChecked(map.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return userList == null ? 0 : userList.size();
    }

    @Override
    public void onClick(View v) {
        //通过setTag方法传入所需的position对象
        if (onItemClickListener != null) {
            onItemClickListener.onItemViewClick((Integer) v.getTag(), v);
        }
    }

    public void setOnItemClickListener(OnItemViewClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //根据flag将全部条目设为选中或不选中
    public void initCheck(boolean flag) {
        // For 5 users, keys 0 to 4 are set to flag and 5 single-row rebinds are posted.
        for (int i = 0; i < userList.size(); i++) {
            map.put(i, flag);
            notifyItemChanged(i);
        }
    }

    //切换指定条目的选中状态
    public void setSelectItem(int position) {
        // The position must already have an entry, from initMap or an earlier bind. Otherwise
        // unboxing null throws NullPointerException.
        if (map.get(position)) {
            map.put(position, false);
        } else {
            map.put(position, true);
        }
        notifyItemChanged(position);
    }

    /**
     * This is the adapter's own map, so a caller's changes to it change what the next bind shows.
     */
    public Map<Integer, Boolean> getMap() {
        return map;
    }

    static class ResultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_result_username)
        TextView mTvResultUser;
        @BindView(R.id.iv_result_avatar)
        CircleImageView mIvAvatar;
        @BindView(R.id.cb_user_check)
        CheckBox checkBox;

        /**
         * The item view is kept so onBindViewHolder can store the position on it as a tag.
         */
        private View root;

        public ResultHolder(View itemView) {
            super(itemView);
            root = itemView;
            // Fills the @BindView fields through RollCallSubAdapter$ResultHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
