/*
 * Shows a list of station attendance records, each row with a user name, an in~out time range and
 * an avatar, and lets the user revoke a record. Tapping a row's delete icon opens a confirmation
 * dialog. Confirming sends that record's attend id through HttpRequestManager.changeUserAttend. A
 * result of 1 removes the record from the backing list and redraws every row. A non-null list
 * passed in is kept by reference, so removals also show up in the caller's list object.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.StationAttendInfo;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class StationMemberAttendAdapter extends RecyclerView.Adapter<StationMemberAttendAdapter.MyHolder> {
    /**
     * Backing rows. This is never null after construction, because a null argument is replaced by
     * an empty list.
     */
    private List<StationAttendInfo.DataBean> mList;
    private Context context;

    public StationMemberAttendAdapter(Context context, List<StationAttendInfo.DataBean> data) {
        this.context = context;
        this.mList = data;
        if (mList == null) {
            mList = new ArrayList<>();
        }
    }

    @Override
    public StationMemberAttendAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.station_attend_item, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final StationMemberAttendAdapter.MyHolder holder, final int position) {
        // When the bean is null, nothing is bound, and a recycled holder keeps whatever the
        // previous row showed.
        StationAttendInfo.DataBean bean = mList.get(position);
        if (bean != null) {
            holder.mTvName.setText(bean.getUserName());
            // Joins the two times with a tilde, e.g. "08:00" and "17:30" give "08:00~17:30". A
            // null value is printed as "null".
            holder.mDayTime.setText(bean.getInTime() + "~" + bean.getOutTime());
            // An empty or null avatar URL falls back to the default drawable. Loading it
            // explicitly also replaces an image left on a recycled holder.
            if (!TextUtils.isEmpty(bean.getUserAvatar())) {
                Glide.with(context).load(bean.getUserAvatar()).into(holder.mIvDayIcon);
            } else {
                Glide.with(context).load(R.drawable.avatar_default).into(holder.mIvDayIcon);
            }
            // The listener captures the position as of this bind and passes it on to the dialog.
            holder.mIvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteDialog(position);
                }
            });


        }
    }

    /**
     * The dialog is not cancelable, so only its two buttons close it. The negative button only
     * dismisses it, and the positive button starts the delete for the captured position.
     */
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("温馨提示").setIcon(R.drawable.ic_icon)
                .setMessage("你确定要撤销该人员此次考勤吗？")
                .setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAttendData(position);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();
    }

    /**
     * Looks the bean up again when the user confirms, and keeps the object itself so the later
     * removal is done by object rather than by index.
     */
    private void deleteAttendData(final int position) {
        final StationAttendInfo.DataBean dataBean = mList.get(position);
        if (dataBean != null) {
            new HttpRequestManager().changeUserAttend(context, dataBean.getAttendId(), new HttpRequestResultManager() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int percent) {

                }

                @Override
                public void onDone(int result, Exception exception) {
                    // A result of 1 means success. Any other result shows the detail message of
                    // the exception, cast to SFChatException.
                    if (result == 1) {
                        Toast.makeText(context, "考勤信息修改成功", Toast.LENGTH_SHORT).show();
                        // remove(Object) drops the first element equal to the bean.
                        // notifyDataSetChanged then rebinds every row, so positions captured by
                        // click listeners are refreshed.
                        mList.remove(dataBean);
                        notifyDataSetChanged();
                    } else {
                        SFChatException e = (SFChatException) exception;
                        Toast.makeText(context, e.getDetailMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The null check mirrors the constructor, which already guarantees a non-null list.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Caches the four row views, looked up once by id when the holder is created.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView mTvName;
        private TextView mDayTime;
        private CircleImageView mIvDayIcon;
        private ImageView mIvDel;

        public MyHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_attend_name);
            mDayTime = itemView.findViewById(R.id.tv_attend_time);
            mIvDayIcon = itemView.findViewById(R.id.iv_attend_avatar);
            mIvDel = itemView.findViewById(R.id.iv_attend_delete);
        }
    }
}
