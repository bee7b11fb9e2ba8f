package com.ralmevan.www.xfddy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.MessageDetailActivity;
import com.ralmevan.www.xfddy.adapter.UnreadMessageAdapter;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.NoticeEntity;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the notices not yet read. The list is reloaded every time the fragment resumes; opening a
 * notice shows it (which marks it read) and takes it off this list.
 */
public class UnreadMessageFragment extends Fragment {

    private UnreadMessageAdapter mAdapter;
    List<NoticeEntity.DataBean.NoticesBean> mList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unreadmessage, container, false);
        EmptyRecyclerView unreadRecycler = (EmptyRecyclerView) view.findViewById(R.id.recycler_unread);
        unreadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new UnreadMessageAdapter(getActivity(), mList);
        mAdapter.setOnItemClickListener(onItemClickListener);
        unreadRecycler.setAdapter(mAdapter);
        CommonUtils.initEmptyView(getActivity(), unreadRecycler, "暂无未读公告");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        new HttpRequestManager().getUnreadMsg(getActivity(), MyApplication.user.getUserId(), new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int result, Exception e) {
                if (result == 1) {
                    NoticeEntity entity = (NoticeEntity) ((SFChatException) e).getObj();
                    mList.clear();
                    mList.addAll(entity.getData().getNotices());
                    mAdapter.notifyDataSetChanged();
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            String id = mList.get(position).getNoticeId();
            Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
            intent.putExtra("noticeId", id);
            // "0": opened from the unread list, so viewing it marks it read.
            intent.putExtra("hasReaded", "0");
            startActivity(intent);

            mList.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
    };
}
