/*
 * Lists notices in a RecyclerView, each row showing the title, publisher and time. A row's delete
 * icon opens a confirmation dialog, and confirming sends a delete request with the current user's
 * id and the notice id. On success the notice is removed from the list and the list is redrawn. On
 * failure a toast shows the error's detail message. Taps on a row's inner layout report the
 * adapter position to the item click listener, which is copied into each holder when the holder is
 * created.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.NoticeEntity;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;

import java.util.ArrayList;
import java.util.List;

public class ReadMessageAdapter extends RecyclerView.Adapter<ReadMessageAdapter.DefaultViewHolder> {


    /**
     * Replaced by an empty list when the constructor gets null, so rows can be removed from it
     * later without a null check.
     */
    List<NoticeEntity.DataBean.NoticesBean> mList;
    private Context cotext;
    private OnItemClickListener mOnItemClickListener;

    public ReadMessageAdapter(Context context, List<NoticeEntity.DataBean.NoticesBean> list) {
        this.cotext = context;
        this.mList = list;
        if (this.mList == null) {
            this.mList = new ArrayList<>();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View realContentView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_message_item, parent, false);
        DefaultViewHolder viewHolder = new DefaultViewHolder(realContentView);
        // Copied at creation time, so the listener must be set before the first rows are built.
        viewHolder.mOnItemClickListener = mOnItemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {
        // Captured as final so the dialog's confirm action deletes the notice bound at this
        // moment, even if the holder is rebound later.
        final NoticeEntity.DataBean.NoticesBean bean = mList.get(position);
        // For a null entry nothing on the row is updated, including the delete listener.
        if (bean != null) {
            holder.mTitle.setText(bean.getNoticeTitle());
            holder.mPublisher.setText(bean.getOrgName());
            holder.mTime.setText(bean.getNoticeTime());
            // Each bind replaces the previous listener, so a recycled row deletes its current
            // notice.
            holder.mIvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(cotext);
                    builder.setTitle("温馨提示");
                    builder.setMessage("确定删除当前通知吗？");
                    builder.setIcon(R.drawable.ic_icon);
                    // The cancel action does nothing beyond the dialog's own dismissal.
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            delNnotice(bean);
                        }
                    });
                    builder.show();
                }
            });
        }
    }

    /**
     * The user id is read from MyApplication.user when the request is made, so a user has to be
     * set by then.
     */
    private void delNnotice(final NoticeEntity.DataBean.NoticesBean bean) {
        HttpRequestManager manager = new HttpRequestManager();
        manager.deleteNotice(MyApplication.user.getUserId(), bean.getNoticeId(), new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int result, Exception e) {
                if (result == 1) {
                    // Removes the notice that was asked for, wherever it now is, then redraws the
                    // whole list.
                    mList.remove(bean);
                    notifyDataSetChanged();
                } else {
                    // The cast requires the failure to arrive as an SFChatException, whose detail
                    // message becomes the toast text.
                    SFChatException ee = (SFChatException) e;
                    Toast.makeText(cotext, ee.getDetailMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Package-private so the adapter can assign it right after constructing the holder.
         */
        OnItemClickListener mOnItemClickListener;
        private TextView mTitle;
        private TextView mPublisher;
        private TextView mTime;
        private ImageView mIVMessage;
        private ImageView mIvDel;
        private RelativeLayout mRl;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv_message_title);
            mPublisher = (TextView) itemView.findViewById(R.id.tv_message_publisher);
            mTime = (TextView) itemView.findViewById(R.id.tv_message_time);
            mIVMessage = (ImageView) itemView.findViewById(R.id.iv_message);
            mIvDel = (ImageView) itemView.findViewById(R.id.iv_del_message);
            mRl = (RelativeLayout) itemView.findViewById(R.id.rl_unmessage);
            // Only this inner layout gets the click listener; the item view itself has none, so
            // taps outside the layout do not reach onClick.
            mRl.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The adapter position is read at tap time, so it reflects removals made since the row
            // was bound.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
