/*
 * Shows the current user's past roll calls in a list with an empty-state text. onCreateView builds
 * the list around mList and one adapter. onResume fetches the history each time the page shows and
 * replaces mList's contents in place, then notifies the adapter. On failure it shows the error
 * text as a toast, but only while the fragment is still attached to an activity.
 */
package com.ralmevan.www.xfddy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.adapter.RollcallHistroyAdapter;
import com.ralmevan.www.xfddy.entity.RollcallHistroy;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点名历史：当前用户发起过的点名，最新的在前；点击一条打开 RollcallInfoActivity。
 * 每次回到此页都重新获取，刚提交的点名结果随即出现。
 */
public class RollcallHistroyFragment extends Fragment {

    private EmptyRecyclerView mRecyclerView;
    /**
     * The adapter holds this same list object, so the list is only cleared and refilled, never
     * reassigned.
     */
    private List<RollcallHistroy.DataBean> mList = new ArrayList<>();
    private RollcallHistroyAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rollcall_histroy, container, false);
        mRecyclerView = (EmptyRecyclerView) view.findViewById(R.id.recycler_rollcall_histroy);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RollcallHistroyAdapter(getActivity(), mList);
        mRecyclerView.setAdapter(mAdapter);
        CommonUtils.initEmptyView(getActivity(), mRecyclerView, "暂无点名记录");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // MyApplication.user must already be set, since its user id is read before the request
        // starts.
        new HttpRequestManager().getRollcallHistroy(MyApplication.user.getUserId(), new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int result, Exception e) {
                // A result of 1 means success, and the parsed reply then arrives as the
                // exception's obj. Any other result brings the error text in the same exception
                // type.
                if (result == 1) {
                    RollcallHistroy histroy = (RollcallHistroy) ((SFChatException) e).getObj();
                    // Cleared even when the reply has no data, so an empty reply leaves no entries
                    // from the last load.
                    mList.clear();
                    if (histroy != null && histroy.getData() != null) {
                        mList.addAll(histroy.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
