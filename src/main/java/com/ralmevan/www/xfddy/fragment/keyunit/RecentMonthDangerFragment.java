/*
 * Lists recent dangers for the unit shown by the host detail screen. onCreateView sets up the list
 * with an empty-state text, then asks the server for the dangers of the unit id read from
 * KeyUnitDetailActivity. A successful reply replaces the rows and refreshes the adapter; a failure
 * shows a toast.
 */
package com.ralmevan.www.xfddy.fragment.keyunit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.keyunit.KeyUnitDetailActivity;
import com.ralmevan.www.xfddy.adapter.DangerAdapter;
import com.ralmevan.www.xfddy.entity.MonthDanger;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecentMonthDangerFragment extends Fragment {
    /**
     * Filled in place on each successful load, then the adapter is notified.
     */
    List<MonthDanger.DataBean> mList = new ArrayList<>();
    private EmptyRecyclerView mRecyclerView;
    private DangerAdapter mDangerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keyunit_recent, container, false);
        mRecyclerView = (EmptyRecyclerView) view.findViewById(R.id.recycler_recent_month);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDangerAdapter = new DangerAdapter(mList);
        mRecyclerView.setAdapter(mDangerAdapter);
        CommonUtils.initEmptyView(getActivity(),mRecyclerView,"暂无数据");
        initData();
        return view;
    }

    private void initData() {
        // The cast requires the host to be a KeyUnitDetailActivity; any other host throws
        // ClassCastException.
        String unitId = ((KeyUnitDetailActivity) getActivity()).getUnitId();
        new HttpRequestManager().getKeyUnitRecent(unitId, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int type, Exception e) {
                if (type == 1) {
                    MonthDanger monthDanger = (MonthDanger) ((SFChatException) e).getObj();
                    List<MonthDanger.DataBean> data = monthDanger.getData();
                    // Clear then addAll, so a repeated load shows only the latest answer.
                    mList.clear();
                    mList.addAll(data);
                    mDangerAdapter.notifyDataSetChanged();
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "获取隐患失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
