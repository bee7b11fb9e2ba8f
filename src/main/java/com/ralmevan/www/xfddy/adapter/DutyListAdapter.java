/*
 * Lists DutyDay people in a RecyclerView using a roll-call row layout, showing each name with a
 * scheduled or not-scheduled label and hiding the row's checkbox. The adapter acts as every row's
 * click listener and hands the position stored in the row tag to the registered
 * OnItemViewClickListener.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.callback.OnItemViewClickListener;
import com.ralmevan.www.xfddy.entity.DutyDay;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DutyListAdapter extends RecyclerView.Adapter<DutyListAdapter.ResultHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Kept as passed in; getItemCount treats null as empty.
     */
    List<DutyDay.DataBean> userList;
    private boolean isshowBox = true;
    private Map<Integer, Boolean> map = new HashMap<>();

    public DutyListAdapter(Context context, List<DutyDay.DataBean> userList) {
        this.context = context;
        this.userList = userList;

        if (userList == null) {
            new ArrayList<>();
        }
    }

    @Override
    public ResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rollcall_select_item, parent, false);

        ResultHolder holder = new ResultHolder(view);
        // One listener serves every row; the clicked position comes from the tag set during
        // binding.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ResultHolder holder, int position) {
        DutyDay.DataBean bean = userList.get(position);
        if (bean != null) {
            // The row layout has both a checkbox and a result label. Here the checkbox is removed
            // from layout and the label is shown, and both are set on each bind because holders
            // are reused.
            holder.checkBox.setVisibility(View.GONE);
            holder.mTvResult.setVisibility(View.VISIBLE);
            holder.mTvResultUser.setText(bean.getName());
            // Stores the position for onClick, which casts the tag back to an int.
            holder.root.setTag(position);
            // Only the exact string "1" counts as scheduled; null or any other value gives the
            // other label.
            if ("1".equals(bean.getIsDuty())) {
                holder.mTvResult.setText("已排班");
            } else {
                holder.mTvResult.setText("未排班");
            }
        }
    }

    @Override
    public int getItemCount() {
        return userList == null ? 0 : userList.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemViewClick((int) v.getTag(), v);
        }
    }

    private OnItemViewClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemViewClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Its fields are filled by ButterKnife.bind from the matching view ids, and root keeps the
     * item view so binding can tag it.
     */
    static class ResultHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_result_username)
        TextView mTvResultUser;
        @BindView(R.id.tv_result)
        TextView mTvResult;
        @BindView(R.id.iv_result_avatar)
        CircleImageView mIvAvatar;
        @BindView(R.id.cb_user_check)
        CheckBox checkBox;
        private View root;

        public ResultHolder(View itemView) {
            super(itemView);
            root = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
