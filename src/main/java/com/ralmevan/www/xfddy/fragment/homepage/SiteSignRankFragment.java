/*
 * Shows the current user's sign records for one chosen date in a list. onCreateView binds the
 * views, and init then writes today's date into the date label, starts the request, and attaches
 * the adapter and an empty-state view to the list. getDataInfo reads its query date back from the
 * label text, so the label is the state shared between the date picker and the request. Each
 * successful response refills the shared data list in place and notifies the adapter. Tapping the
 * label opens a picker, and the picked date is written to the label before a new request is made.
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
import com.ralmevan.www.xfddy.adapter.SiteSignRankAdapter;
import com.ralmevan.www.xfddy.entity.MemberSignInfo;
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

public class SiteSignRankFragment extends Fragment {


    /**
     * This label both shows the query date and supplies it to getDataInfo, and it is the click
     * target for setDateListener.
     */
    @BindView(R.id.tv_sitesign_time)
    TextView mTvTime;
    @BindView(R.id.recycler_site_rank)
    EmptyRecyclerView mRecyclerView;
    private SiteSignRankAdapter mAdapter;

    /**
     * This is the same list instance given to the adapter in init, so getDataInfo changes it in
     * place with clear and addAll instead of replacing it.
     */
    List<MemberSignInfo.DataBean> data = new ArrayList<>();
    /**
     * It is read only to preselect the picker and is never moved forward, so the picker opens at
     * the date the fragment was created, not at the last picked date.
     */
    private Calendar calendar = Calendar.getInstance();
    private String currentTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sitesign_rank, container, false);
        // Binding has to come before init, because init reads and writes mTvTime and
        // mRecyclerView.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        currentTime = TimeUtil.getCurrentTime("yyyy-MM-dd");
        mTvTime.setText(currentTime);
        // This starts the request for the label date, and the records arrive later through the
        // callback in getDataInfo.
        getDataInfo();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SiteSignRankAdapter(getActivity(), data);
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is inflated without a parent, so it is given explicit MATCH_PARENT layout
        // params before it is passed to setEmptyView.
        View view = View.inflate(getActivity(), R.layout.empty_view, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        mRecyclerView.setEmptyView(view);
    }

    private void getDataInfo() {

        // The call sends the user id, the label text as the date and the fixed "nap" argument.
        new HttpRequestManager().getSignDetail(MyApplication.user.getUserId(), mTvTime.getText().toString(), "nap", new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int action, Exception e) {
                // Action 1 is the success path, and the Exception argument carries the parsed
                // MemberSignInfo through SFChatException.getObj.
                if (action == 1) {
                    // Clearing before the null and size checks means a null or empty result leaves
                    // the list empty instead of keeping the previous date's records.
                    data.clear();
                    MemberSignInfo info = (MemberSignInfo) ((SFChatException) e).getObj();
                    if (info != null) {
                        if (info.getData().size() > 0) {
                            data.addAll(info.getData());
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // getActivity returns null once the fragment is detached, and in that case the
                    // error toast is skipped.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });


    }

    @OnClick(R.id.tv_sitesign_time)
    public void setDateListener() {
        //时间选择器
        DatePicker picker = new DatePicker(getActivity());
        picker.setRangeStart(2016, 1, 1);//开始年月日
        picker.setRangeEnd(2030, 1, 1);//结束年月日
        // Calendar.MONTH counts from zero while the picker takes a month counted from one, so a
        // MONTH value of 0 is passed as 1.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked date replaces the label text, which getDataInfo then reads as its
                // query date.
                mTvTime.setText(year + "-" + month + "-" + day);
                getDataInfo();
            }
        });
        picker.show();
    }


}
