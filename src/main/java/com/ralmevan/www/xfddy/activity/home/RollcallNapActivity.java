/*
 * Shows a list of rollcall entries for the current user and one chosen date, loaded from the
 * server. The date exists only as text in mTvTime. init fills it with today's date and sends the
 * first request, and each date picked in the dialog rewrites it and requests again. getDataInfo
 * reads that text, calls HttpRequestManager.getRollcall with the type "nap", and on success
 * replaces the contents of the data list in place before telling the adapter to redraw.
 */
package com.ralmevan.www.xfddy.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.adapter.SiteRollcallAdapter;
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

public class RollcallNapActivity extends BaseActivity {

    @BindView(R.id.tv_sitesign_time)
    TextView mTvTime;
    @BindView(R.id.recycler_site_rank)
    EmptyRecyclerView mRecyclerView;

    /**
     * The same list object is handed to the adapter; it is cleared and refilled, never replaced,
     * so the adapter keeps seeing current rows.
     */
    List<HomeRollcallInfo.DataBean> data = new ArrayList<>();
    private SiteRollcallAdapter mAdapter;
    /**
     * Read only when the picker opens and never changed, so the dialog always starts on the day
     * the activity was created.
     */
    private Calendar calendar = Calendar.getInstance();


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_rollcall_nap;
    }

    @Override
    protected void initView(TextView title, ImageView more, View childView) {
        title.setText("点名情况");
        more.setVisibility(View.GONE);
        ButterKnife.bind(this, childView);
        init();
    }

    public void init() {
        String currentTime = TimeUtil.getCurrentTime("yyyy-MM-dd");
        // The text must be set before getDataInfo, since the request takes its date from this
        // view.
        mTvTime.setText(currentTime);
        getDataInfo();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SiteRollcallAdapter(this, data);
        mRecyclerView.setAdapter(mAdapter);
        // 添加空视图
        View emptyView = View.inflate(RollcallNapActivity.this, R.layout.empty_view, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        mRecyclerView.setEmptyView(emptyView);
    }

    private void getDataInfo() {
        HttpRequestManager httpRequestManager = new HttpRequestManager();
        // Date is the text of mTvTime, e.g. "2017-03-05" for a day picked or set at start.
        httpRequestManager.getRollcall(MyApplication.user.getUserId(), mTvTime.getText().toString(), "nap", new HttpRequestResultManager() {
            // Start and progress are not shown; only the final result is handled.
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int flag, Exception result) {
                // A flag of 1 means success; any other value is treated as an error.
                if (flag == 1) {
                    // Cleared first so rows from the date queried before do not remain.
                    data.clear();
                    // The parsed response arrives inside the exception object through getObj, so
                    // result is cast to SFChatException and then to HomeRollcallInfo.
                    HomeRollcallInfo data1 = (HomeRollcallInfo) ((SFChatException) result).getObj();
                    // A null response or an empty list leaves data empty, so no rows are shown for
                    // that date.
                    if (data1 != null && data1.getData().size() > 0) {
                        data.addAll(data1.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // On failure the text from getDetailMessage is shown in a short toast, and the
                    // rows already shown stay as they were.
                    Toast.makeText(RollcallNapActivity.this, ((SFChatException) result).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick(R.id.tv_sitesign_time)
    public void setDateListener() {
        DatePicker picker = new DatePicker(this);
        // Selectable dates are limited to this start and the end below, given as year, month, day
        // like setSelectedItem.
        picker.setRangeStart(2016, 1, 1);
        picker.setRangeEnd(2030, 1, 1);
        // Calendar.MONTH counts from zero, so 1 is added: in March it returns 2 and the picker
        // gets 3.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joins the three strings with hyphens, e.g. "2017", "03" and "05" give
                // "2017-03-05", then stores it in mTvTime so getDataInfo queries that day.
                String time = year + "-" + month + "-" + day;
                mTvTime.setText(time);
                getDataInfo();
            }
        });
        picker.show();
    }
}
