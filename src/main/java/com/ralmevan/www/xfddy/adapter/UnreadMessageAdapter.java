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

/**
 * Lists unread notices. Every row gets the unread icon and a delete button that asks for
 * confirmation before the server is called.
 */
public class UnreadMessageAdapter extends RecyclerView.Adapter<UnreadMessageAdapter.DefaultViewHolder>{


    private List<NoticeEntity.DataBean.NoticesBean> mList;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    /**
     * A null list becomes an empty ArrayList, so an empty adapter shows zero rows.
     */
    public UnreadMessageAdapter(Context context, List<NoticeEntity.DataBean.NoticesBean> data) {
        this.context = context;
        this.mList = data;
        if (mList == null) {
            mList = new ArrayList<NoticeEntity.DataBean.NoticesBean>();
        }
    }

    //设置点击监听器
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View realContentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_message_item, parent, false);
        DefaultViewHolder viewHolder = new DefaultViewHolder(realContentView);
        // The listener is copied into each holder when the holder is created.
        // setOnItemClickListener must therefore be called before the RecyclerView creates rows,
        // because earlier holders keep the old or null listener.
        viewHolder.mOnItemClickListener = mOnItemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {
        final NoticeEntity.DataBean.NoticesBean bean = mList.get(position);
        if (bean!=null) {
            holder.mIVMessage.setImageResource(R.drawable.icon_notice_message_unread);
            holder.mTitle.setText(bean.getNoticeTitle());
            holder.mPublisher.setText(bean.getOrgName());
            holder.mTime.setText(bean.getNoticeTime());

            holder.mIvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("温馨提示");
                    builder.setMessage("确定删除当前通知吗？");
                    builder.setIcon(R.drawable.ic_icon);
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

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
     * Deletes the notice for the current user by notice id. On status 1 it removes that notice
     * from the list, wherever it now is, and redraws the whole list.
     */
    private void delNnotice(final NoticeEntity.DataBean.NoticesBean bean) {

        new HttpRequestManager().deleteNotice(MyApplication.user.getUserId(), bean.getNoticeId(), new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int status, Exception e) {
                if(status == 1){
                    mList.remove(bean);
                    notifyDataSetChanged();
                }else{
                    // On failure, e must be an SFChatException. Any other type, or null, makes
                    // this line throw before the toast is shown.
                    Toast.makeText(context, ((SFChatException)e).getDetailMessage(),Toast.LENGTH_SHORT).show();;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ?0: mList.size();
    }

    //自定义View 继承ViewHolder 实现OnClickListener 用来自定义消息item点击监听事件
    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mTitle;
        private TextView mPublisher;
        private TextView mTime;
        private ImageView mIVMessage;
        private ImageView mIvDel;
        private RelativeLayout mRl;
        OnItemClickListener mOnItemClickListener;

        public DefaultViewHolder(View itemView) {
            super(itemView);

            mIvDel = (ImageView) itemView.findViewById(R.id.iv_del_message);
            mTitle = (TextView) itemView.findViewById(R.id.tv_message_title);
            mPublisher = (TextView) itemView.findViewById(R.id.tv_message_publisher);
            mTime = (TextView) itemView.findViewById(R.id.tv_message_time);
            mIVMessage = (ImageView) itemView.findViewById(R.id.iv_message);
            mRl = (RelativeLayout) itemView.findViewById(R.id.rl_unmessage);
            mRl.setOnClickListener(this);
        }
        /**
         * Only the rl_unmessage area reports clicks. getAdapterPosition returns the row's current
         * position, which is RecyclerView.NO_POSITION (-1) if the row is no longer in the adapter.
         */
        @Override
        public void onClick(View v) {
            // When no listener is set, clicks are ignored.
            if (mOnItemClickListener!=null) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

}
