/*
 * Shows today's attendance for the current user's group. Each time the fragment resumes it
 * requests the day-check data, and on success init refills the shared user list, sets the arc to
 * attended over total users, and attaches a new adapter. Before the first response, the arc shows
 * a placeholder 10 of 100. Failed responses are ignored, so the last shown data stays on screen.
 */
package com.ralmevan.www.xfddy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.adapter.DaystatisticsAdapter;
import com.ralmevan.www.xfddy.entity.DayCheck;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;
import com.lz.widgetlib.ColorArcProgressBar;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class DaystatisticsFragment extends Fragment {
    @BindView(R.id.recycler_count)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.donut_progress)
    ColorArcProgressBar donutProgress;


    /**
     * Owned by this fragment and handed to each new adapter; init clears and refills it before
     * building the adapter.
     */
    private List<DayCheck.DataBean.UserListBean> mUserList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daystatistics, container, false);
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Emptied when the view is recreated, so rows from an earlier view don't carry over.
        mUserList.clear();
        // Placeholder values shown until the first response arrives.
        donutProgress.setCurrentValues(10);
        donutProgress.setMaxValues(100);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取当日考勤统计
        new HttpRequestManager().getDayCheck(getActivity(), MyApplication.user.getUserId(),dayback);
    }

    private HttpRequestResultManager dayback = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int total) {

        }

        @Override
        public void onDone(int event, Exception e) {
            // Only success is handled; on any other event the screen keeps its current values.
            if (event == 1) {
                DayCheck dayCheck = (DayCheck) ((SFChatException) e).getObj();
                init(dayCheck);
            }
        }
    };



    private void init(DayCheck dayCheck) {
        DayCheck.DataBean dateBean = dayCheck.getData();
        mUserList.clear();
        mUserList.addAll(dateBean.getUserList());
        if (!TextUtils.isEmpty(dateBean.getUserSize()+"")){
            // Attendance percentage, for example 8 of 10 gives 80.00. It is only printed, because
            // the arc takes the raw counts below. A user size of 0 gives NaN or Infinity from
            // float division rather than an exception.
            float progress=(float)dateBean.getAttendSize()/(float)dateBean.getUserSize()*100;
            System.out.println(String.format("%.2f",progress));
            Logger.e(dateBean.getUserSize()+dateBean.getAttendSize()+"");
            // The arc is scaled by setting current to the attended count and max to the user
            // count, so no percentage is passed to it.
            donutProgress.setCurrentValues(dateBean.getAttendSize());
            donutProgress.setMaxValues(dateBean.getUserSize());
        }
        // A new adapter is built on every refresh instead of notifying the old one.
        DaystatisticsAdapter adapter = new DaystatisticsAdapter(getActivity(), mUserList);
        mRecyclerView.setAdapter(adapter);
    }

}
