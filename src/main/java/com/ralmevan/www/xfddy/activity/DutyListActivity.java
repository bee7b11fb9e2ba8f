/*
 * Shows a duty roster for the id passed in the "id" extra: a calendar marks the days of a month
 * that have duty entries, and a list shows the entries for the selected day. initView requests the
 * current month's marks. After that, each calendar change updates the header text, re-requests
 * month marks only when the month differs from the last one requested, and requests the selected
 * day's entries. Both requests report success as result 1, with the parsed body carried inside an
 * SFChatException, and report failure as a toast of the exception message.
 */
package com.ralmevan.www.xfddy.activity;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.adapter.DutyListAdapter;
import com.ralmevan.www.xfddy.entity.DutyByMonth;
import com.ralmevan.www.xfddy.entity.DutyDay;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.necer.ncalendar.calendar.NCalendar;
import com.necer.ncalendar.listener.OnCalendarChangedListener;
import com.necer.ncalendar.utils.MyLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.LocalDate;

/***********************************************************
 * 描    述:值班表
 **********************************************************/
public class DutyListActivity extends BaseActivity implements OnCalendarChangedListener{

    private NCalendar ncalendar;
    private RecyclerView recyclerView;
    private TextView tv_month,tv_date;
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing the same instance.
     */
    List<DutyDay.DataBean> list = new ArrayList<>();
    Calendar mCalendar = Calendar.getInstance();
    private DutyListAdapter mAdapter;
    private List<DutyByMonth.DataBean> monthList = new ArrayList<>();
    private Context context;
    private String mCurrentTime;
    /**
     * Roster id from the "id" intent extra, sent with both the month and the day requests.
     */
    private String mNapId;
    private Button btnSubmit;
    private String mSelectTime;
    /**
     * Unpadded year-month whose marks were last requested; null until the first calendar change.
     */
    private String mMarkMonth;
    /**
     * Dates marked on the calendar, rebuilt from monthList on each month response.
     */
    List<String> timeList = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_ncalendar;
    }

    @Override
    protected void initView(TextView textView, ImageView more, View childView) {
        textView.setText("值班表");
        more.setVisibility(View.GONE);
        context = this;
        mNapId = getIntent().getStringExtra("id");
        // Translucent status is OR-ed into the existing window flags on KitKat and above, so any
        // flags already set are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        context = this;
        // The month is zero-padded but the day is not: month 3, day 5 of year Y gives "Y-03-5".
        if((mCalendar.get(Calendar.MONTH)+1)>9)
            mCurrentTime =mCalendar.get(Calendar.YEAR)+"-"+(mCalendar.get(Calendar.MONTH)+1)+"-"+mCalendar.get(Calendar.DAY_OF_MONTH);
        else
            mCurrentTime =mCalendar.get(Calendar.YEAR)+"-0"+(mCalendar.get(Calendar.MONTH)+1)+"-"+mCalendar.get(Calendar.DAY_OF_MONTH);
        ncalendar = (NCalendar)findViewById(R.id.ncalendarrrr);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        tv_month = (TextView)findViewById(R.id.tv_month);
        tv_date = (TextView)findViewById(R.id.tv_date);
        btnSubmit = (Button)findViewById(R.id.btn_submitinfo);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DutyListAdapter(this, list);
        recyclerView.setAdapter(mAdapter);

        ncalendar.setOnCalendarChangedListener(this);
        btnSubmit.setVisibility(View.GONE);
        // Calendar.MONTH is zero-based, hence the +1 before requesting.
        getDutyByMonth(mCalendar.get(Calendar.YEAR),mCalendar.get(Calendar.MONTH)+1);
    }


    /**
     * Formats the month as a zero-padded "year-MM" string (month 3 gives "-03", month 11 gives
     * "-11") before asking for that roster's duty days.
     */
    private void getDutyByMonth(int year, int month) {
        String date;
        if (month > 9) {
            date = year + "-" + month;
        } else {
            date = year + "-0" + month;
        }
        new HttpRequestManager().getDutyByMonth(date, mNapId, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onDone(int result, Exception e) {
                if (result == 1) {
                    // On success the exception object carries the parsed month body rather than an
                    // error. Its data replaces monthList wholesale.
                    DutyByMonth dutyByMonth = (DutyByMonth) ((SFChatException) e).getObj();
                    monthList.clear();
                    monthList.addAll(dutyByMonth.getData());
                    refreshMarkDay(monthList);
                } else {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Null beans are skipped. setPoint goes through View.post, so it runs on the calendar view's
     * UI thread after the request callback returns.
     */
    private void refreshMarkDay(List<DutyByMonth.DataBean> monthList) {
        timeList.clear();
        for (DutyByMonth.DataBean dataBean : monthList) {
            if (dataBean != null) {
                timeList.add(dataBean.getDutyDate());
            }
        }
        ncalendar.post(new Runnable() {
            @Override
            public void run() {
                ncalendar.setPoint(timeList);
            }
        });
    }


    @Override
    public void onCalendarChanged(LocalDate dateTime) {
        // The month header and the full date label are built from the unpadded month and day
        // numbers.
        tv_month.setText(dateTime.getMonthOfYear() + "月");
        tv_date.setText(dateTime.getYear() + "年" + dateTime.getMonthOfYear() + "月" + dateTime.getDayOfMonth() + "日");
        MyLog.d("dateTime::" + dateTime);
        changeMonthMark(dateTime);
        mSelectTime = dateTime.toString();
        // Joda LocalDate.toString() yields ISO "yyyy-MM-dd", so day requests use fully padded
        // dates, unlike mCurrentTime.
        getDutyList(dateTime.toString());
    }

    private void changeMonthMark(LocalDate dateTime) {
        // Both strings are unpadded year-month. Only a month other than the one last requested
        // triggers a reload.
        String selectMoth = dateTime.getYear()+"-"+dateTime.getMonthOfYear();
        String currentMonth = mCalendar.get(Calendar.YEAR)+"-"+(mCalendar.get(Calendar.MONTH)+1);
        if (mMarkMonth == null) mMarkMonth = currentMonth;
        if(!selectMoth.equals(mMarkMonth)) {
            mMarkMonth = selectMoth;
            getDutyByMonth(dateTime.getYear(), dateTime.getMonthOfYear());
        }
    }

    private void getDutyList(String currentDate) {
        new HttpRequestManager().getDutyByDay(mNapId, currentDate, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onDone(int result, Exception e) {
                if (result == 1) {
                    // Clearing and refilling keeps the list instance the adapter holds.
                    // notifyDataSetChanged then redraws every row.
                    list.clear();
                    DutyDay dutyDay = (DutyDay) ((SFChatException) e).getObj();
                    List<DutyDay.DataBean> data = dutyDay.getData();
                    list.addAll(data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
