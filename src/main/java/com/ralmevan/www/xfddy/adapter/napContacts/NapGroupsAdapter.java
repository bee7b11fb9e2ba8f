/*
 * Shows one RecyclerView row per group: the row's title, plus an ExpandableListView listing that
 * group's naps. A nap's users are loaded only when its collapsed entry is tapped. The row holder
 * sends a message to mHandler carrying the entry's position and the holder itself. The handler
 * copies that holder's groups and list adapter into the shared fields newNapContactsGroups and
 * eListAdapter, then calls getUserListByNap. That method reads those fields, so it must run after
 * the handler sets them. onBindViewHolder also overwrites both fields on every bind.
 */
package com.ralmevan.www.xfddy.adapter.napContacts;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.NapGroupsEntity;
import com.ralmevan.www.xfddy.entity.NapUsers;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;

import java.util.ArrayList;
import java.util.List;

public class NapGroupsAdapter extends RecyclerView.Adapter<NapGroupsAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * One DataBean per row; getItemCount and onBindViewHolder both index this list, which is held
     * as passed in.
     */
    private List<NapGroupsEntity.DataBean> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Points at whichever row was bound or clicked most recently; getUserListByNap snapshots it
     * before the request starts.
     */
    private NewListAdapter eListAdapter;
    /**
     * Same sharing rule as eListAdapter: replaced on every bind and on every click message.
     */
    private List<NewNapContactsGroup> newNapContactsGroups;

    private List<NapGroupsEntity.DataBean.NapsBean> napsBeans;

    /**
     * Message what 1 carries a group position in arg1. It looks up that group's nap id and starts
     * the user-list request. The position indexes the groups of the row holder carried in obj.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Taking the lists from the clicked holder makes the request update that row,
                    // not the row bound last.
                    MyViewHolder holder = (MyViewHolder) msg.obj;
                    newNapContactsGroups = holder.groups;
                    eListAdapter = holder.listAdapter;
                    // arg1 must be a valid index into that holder's groups, or get throws
                    // IndexOutOfBoundsException.
                    String napid = newNapContactsGroups.get(msg.arg1).getNapId();
                    getUserListByNap(napid, msg.arg1);
                break;
            }
        }
    };
    /**
     * Replaced by each successful user-list response in onDone.
     */
    NapUsers napUsers = new NapUsers();


    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * item点击接口
     */
    public interface  OnItemClickListener{
        void onItemClick(View view ,int position);
        void onItemLongClick(View view ,int position);
    }

    public NapGroupsAdapter(Context context ,List<NapGroupsEntity.DataBean> datas){
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_nap_groups ,viewGroup ,false);

        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int i) {

        viewHolder.tv.setText(mDatas.get(i).getFireName());
        // Builds one collapsed entry per nap, each starting with no children. For example, a row
        // with three naps shows three entries.
        newNapContactsGroups = new ArrayList<>();

        napsBeans = new ArrayList<>();

        for (int j = 0; j < mDatas.get(i).getNaps().size(); j++) {
            NapGroupsEntity.DataBean.NapsBean napsBean = mDatas.get(i).getNaps().get(j);

            NewNapContactsGroup group = new NewNapContactsGroup(napsBean.getNapId(), napsBean.getNapName(), napsBean.getUserCount());

            newNapContactsGroups.add(group);
        }

        // A fresh adapter on each bind means a recycled holder never shows the previous row's
        // naps.
        eListAdapter = new NewListAdapter(mContext, newNapContactsGroups);
        viewHolder.expandableListView.setAdapter(eListAdapter);
        viewHolder.expandableListView.setOnGroupClickListener(viewHolder);
        // Stored on the holder so a later group click can find this row's lists again.
        viewHolder.groups = newNapContactsGroups;
        viewHolder.listAdapter = eListAdapter;
        eListAdapter.notifyDataSetChanged();

        /**
         * 如果设置了回调，则设置点击事件
         */
        if (mOnItemClickListener != null){
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays correct even if rows moved
                    // after binding.
                    int position = viewHolder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(viewHolder.itemView ,position);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = viewHolder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(viewHolder.itemView ,position);
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }

    }

    /**
     * 根据NapId获取子目录信息
     * @param NapId
     */
    private void getUserListByNap(String NapId, final int position){
        // Copied into finals so the callback still updates this row if later binds replace the
        // shared fields before the response arrives.
        final List<NewNapContactsGroup> groups = newNapContactsGroups;
        final NewListAdapter listAdapter = eListAdapter;
        HttpRequestManager requestManager = new HttpRequestManager();
        requestManager.getNapUsersByNapId(mContext, NapId, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int code, Exception e) {
                // Only code 1 is handled. The payload arrives as an SFChatException whose getObj
                // is cast to NapUsers; any other code is ignored.
                if(code == 1){
                    SFChatException sfChatException = (SFChatException)e;
                    napUsers = (NapUsers) sfChatException.getObj();
                    // For a null or empty response, a toast is shown and the existing children are
                    // left unchanged.
                    if (napUsers == null || napUsers.getData().size() <= 0){
                        Toast.makeText(mContext, "napUsers为空", Toast.LENGTH_LONG).show();
                    }else {
                        List<NapUsers.DataBean> dataBeans = null;
                        // Clearing first makes the list replace rather than append: 5 users from
                        // an earlier load followed by 3 now gives 3.
                        dataBeans = groups.get(position).getChildren();
                        dataBeans.clear();

                        for (int i = 0; i < napUsers.getData().size(); i++) {
                            dataBeans.add(napUsers.getData().get(i));
                        }
                        // Redraws the expanded entry with the users just copied in.
                        listAdapter.notifyDataSetChanged();

                    }

                }
            }

        });
    }



    /**
     * Holds the row's views and its own groups and adapter, and handles taps on nap entries.
     */
    public  class MyViewHolder extends RecyclerView.ViewHolder implements ExpandableListView.OnGroupClickListener {

        TextView tv;
        ExpandableListView expandableListView;
        List<NewNapContactsGroup> groups;
        NewListAdapter listAdapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.groups_belong_to_name);
            expandableListView = (ExpandableListView) itemView.findViewById(R.id.groups_nap_list);
        }



        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // A collapsed entry is expanded here and true is returned, so ExpandableListView skips
            // its default toggle. An expanded entry returns false, so the default handling
            // collapses it.
            boolean isExpand = parent.isGroupExpanded(groupPosition);

            if (!isExpand) {
                groups.get(groupPosition).getNapId();

                // The request is started through the handler, after this click callback returns.
                Message message = mHandler.obtainMessage();
                message.what = 1;
                message.arg1 = groupPosition;
                message.obj = this;
                mHandler.sendMessage(message);

                // Expands at once with animation; the children appear when the response triggers
                // notifyDataSetChanged.
                expandableListView.expandGroup(groupPosition, true);
                return true;
            }
            return false;

        }
    }


}
