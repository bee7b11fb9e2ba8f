/*
 * Lists the logged-in user's read notices and opens a notice's detail screen on tap. The recycler
 * and adapter are built once per view in onCreateView over mList. Each onResume requests page 1 of
 * read notices and replaces mList's contents, so the list is reloaded whenever the screen comes
 * back into view. Tapping a row starts the detail screen and removes that row from the list
 * straight away.
 */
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
import com.ralmevan.www.xfddy.adapter.ReadMessageAdapter;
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

public class ReadMessageFragment extends Fragment {

    private ReadMessageAdapter mAdapter;
    /**
     * Shared by reference with the adapter, so its contents are changed in place and then the
     * adapter is notified.
     */
    List<NoticeEntity.DataBean.NoticesBean> mList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_readmessage, container, false);
        EmptyRecyclerView readRecycler = (EmptyRecyclerView) view.findViewById(R.id.recycler_read);
        readRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ReadMessageAdapter(getActivity(), mList);
        readRecycler.setAdapter(mAdapter);
        CommonUtils.initEmptyView(getActivity(), readRecycler, "暂无公告");
        mAdapter.setOnItemClickListener(onItemClickListener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume rather than onCreateView so that returning from the detail screen
        // reloads the list; MyApplication.user must already be set here.
        new HttpRequestManager().getReadMsg(MyApplication.user.getUserId(), 1, new HttpRequestResultManager() {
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
                    // Clearing before adding replaces the rows, so repeated resumes do not
                    // duplicate notices.
                    mList.clear();
                    mList.addAll(entity.getData().getNotices());
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // The id is read before the row is removed below, so the intent carries the notice
            // that was tapped.
            String id = mList.get(position).getNoticeId();
            Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
            intent.putExtra("noticeId", id);
            intent.putExtra("hasReaded", "1");
            startActivity(intent);

            // Removing the row right away updates only that item; the next onResume reload refills
            // the list from the server anyway.
            mList.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
    };
}
