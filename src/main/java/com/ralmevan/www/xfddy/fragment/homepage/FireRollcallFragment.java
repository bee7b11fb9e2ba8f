/*
 * Lists "xf" roll-call records for a chosen date, with an empty-state view when there are none.
 * onCreateView binds views through ButterKnife, then init puts today's date in yyyy-MM-dd form on
 * the date label, starts the request and attaches an adapter over the shared data list.
 * getDataInfo reads the date back from the label, so the label text alone decides which day is
 * queried. Picking a new date in the DatePicker rewrites the label and requests again, and each
 * success replaces the list contents.
 */
package com.ralmevan.www.xfddy.fragment.homepage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.adapter.XfRollcallAdapter;
import com.ralmevan.www.xfddy.entity.HomeRollcallInfo;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.TimeUtil;
import com.ralmevan.www.xfddy.view.DatePicker;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 功能描述：首页-->消防点名
 */

public class FireRollcallFragment extends Fragment {
    @BindView(R.id.recycler_xf_rank)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.tv_xfsign_time)
    TextView mTvTime;
    private XfRollcallAdapter mAdapter;
    private String currentTime;
    /**
     * Shared by reference with the adapter; each response clears and refills this instance rather
     * than replacing it.
     */
    List<HomeRollcallInfo.DataBean> data = new ArrayList<>();
    /**
     * Captured once when the fragment is created and used only to preselect a date in the picker.
     */
    private Calendar calendar = Calendar.getInstance();//获取日期

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_firesign_rank, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        currentTime = TimeUtil.getCurrentTime("yyyy-MM-dd");
        mTvTime.setText(currentTime);
        getDataInfo();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new XfRollcallAdapter(getActivity(), data);
        mRecyclerView.setAdapter(mAdapter);
        // An inflated empty_view sized to match its parent is given to the EmptyRecyclerView as
        // its empty view.
        View emptyView = View.inflate(getActivity(), R.layout.empty_view, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        mRecyclerView.setEmptyView(emptyView);
    }

    private void getDataInfo() {
        HttpRequestManager httpRequestManager = new HttpRequestManager();
        // The date sent is whatever the label shows, and "xf" is passed as the record type.
        httpRequestManager.getRollcall(MyApplication.user.getUserId(), mTvTime.getText().toString(), "xf", new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onDone(int result, Exception e) {
                // A result of 1 is success, with the HomeRollcallInfo carried inside the
                // SFChatException as its obj.
                if (result == 1) {
                    // Cleared before the null and size check, so a null or empty response leaves
                    // an empty list and the refreshed adapter shows nothing.
                    data.clear();
                    HomeRollcallInfo homeRollcallInfo = (HomeRollcallInfo) ((SFChatException) e).getObj();
                    if (homeRollcallInfo != null && homeRollcallInfo.getData().size() > 0) {
                        data.addAll(homeRollcallInfo.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Skips the toast when the fragment is no longer attached to an activity.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_xfsign_time)
    public void setDateListener() {
        DatePicker picker = new DatePicker(getActivity());
        picker.setRangeStart(2016, 1, 1);//开始范围
        picker.setRangeEnd(2030, 1, 1);//结束范围
        // Calendar.MONTH counts from 0, so 1 is added to give the picker a month from 1 to 12;
        // January is 0 and becomes 1.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined with "-" into the label, and getDataInfo then uses
                // that label text as the query date.
                mTvTime.setText(year + "-" + month + "-" + day);
                getDataInfo();
            }
        });
        picker.show();
    }
}
