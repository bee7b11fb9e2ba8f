/*
 * Shows a duty roster calendar for the user's organisation. The month's roster is fetched from the
 * server and its dates are marked as points on the calendar. Picking a day loads that day's staff
 * into a checkable list, and the submit button uploads the checked staff for the picked day. A new
 * month request is sent only when the picked date moves into another month. Each date change
 * refills the shared list and the position-keyed check map that the adapter was built with.
 * Submitting is allowed only for today or later, and a successful upload fetches the month again
 * so its marks refresh.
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

import com.google.gson.Gson;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.adapter.WatchListAdapter;
import com.ralmevan.www.xfddy.entity.DutyByMonth;
import com.ralmevan.www.xfddy.entity.DutyDay;
import com.ralmevan.www.xfddy.entity.DutyUser;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.necer.ncalendar.calendar.NCalendar;
import com.necer.ncalendar.listener.OnCalendarChangedListener;
import com.necer.ncalendar.utils.MyLog;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * Registers itself as the calendar's change listener in initView, so after the first month fetch
 * every day and month load is driven by onCalendarChanged.
 */
public class NCalendarActivity extends BaseActivity implements OnCalendarChangedListener {

    private NCalendar ncalendar;
    private RecyclerView recyclerView;
    private TextView tv_month, tv_date;
    private Button btnSubmit;
    private WatchListAdapter mAdapter;
    /**
     * Rows of the picked day's duty list; getDutyList refills it in place and submitTab reads it
     * by position.
     */
    List<DutyDay.DataBean> list = new ArrayList<>();
    private Context context;
    Calendar mCalendar = Calendar.getInstance();//获取日历实例
    /**
     * Latest month response; refreshMarkDay takes each entry's duty date from it.
     */
    private List<DutyByMonth.DataBean> monthList=new ArrayList<DutyByMonth.DataBean>();
    /**
     * Dates handed to the calendar as points, rebuilt from scratch on each month response.
     */
    List<String> timeList= new ArrayList<String>();
    /**
     * Check state per row, keyed by list position 0 to n-1; true means the person is checked for
     * duty.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private String mSelectTime;//选择的时间
    /**
     * Today as yyyy-MM-dd, the earliest date submitTab accepts.
     */
    private String mCurrentTime;
    private List<DutyUser> selectUserId = new ArrayList<>();
    /**
     * Year and month of the last picked date, used to fetch the marks again after an upload.
     */
    private int year,month;
    private String mMarkedMonth = mCalendar.get(Calendar.YEAR) + "-" + (mCalendar.get(Calendar.MONTH) + 1);//当前提示所属月份
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_ncalendar;
    }

    @Override
    protected void initView(TextView tvTitle, ImageView ivRight, View view) {
        tvTitle.setText("值班表");
        ivRight.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (0x4000000 | localLayoutParams.flags);
        }
        // Kept so the request callbacks can show toasts.
        context = this;
        // 日期格式 yyyy-MM-dd，与 LocalDate.toString() 一致，便于比较
        if ((mCalendar.get(Calendar.MONTH) + 1) > 9) {
            // Pads month and day to two digits: 5 March 2017 gives month 3, so the else branch
            // builds "2017-03-05"; 12 October 2017 gives "2017-10-12".
            mCurrentTime = mCalendar.get(Calendar.YEAR) + "-" + (mCalendar.get(Calendar.MONTH) + 1)
                    + "-" + (mCalendar.get(Calendar.DAY_OF_MONTH) > 9 ? "" : "0") + mCalendar.get(Calendar.DAY_OF_MONTH);
        } else {
            mCurrentTime = mCalendar.get(Calendar.YEAR) + "-0" + (mCalendar.get(Calendar.MONTH) + 1)
                    + "-" + (mCalendar.get(Calendar.DAY_OF_MONTH) > 9 ? "" : "0") + mCalendar.get(Calendar.DAY_OF_MONTH);
        }
        ncalendar = findViewById(R.id.ncalendarrrr);
        recyclerView = findViewById(R.id.recyclerView);
        tv_month = findViewById(R.id.tv_month);
        tv_date = findViewById(R.id.tv_date);
        btnSubmit = findViewById(R.id.btn_submitinfo);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the same map and list objects that getDutyList later clears and
        // refills.
        mAdapter = new WatchListAdapter(this, map, list);
        recyclerView.setAdapter(mAdapter);
        ncalendar.setOnCalendarChangedListener(this);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitTab();
            }
        });
        // Calendar months are zero-based, hence the +1; this first fetch covers the current month,
        // which matches the initial mMarkedMonth.
        getDutyByMonth(mCalendar.get(Calendar.YEAR),mCalendar.get(Calendar.MONTH)+1);

    }

    /**
     * 获取指定月份的值班表，请求日期格式 2017-01
     */
    private void getDutyByMonth(int year,int month) {
        String date;
        // Pads the month to two digits: (2017, 3) gives "2017-03", while (2017, 11) gives
        // "2017-11".
        if (month>9){
            date = year + "-" + month;
        }else {
            date = year + "-0" + month;
        }
        new HttpRequestManager().getDutyByMonth(date, MyApplication.user.getOrgId(), new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int result, Exception e) {
                // A result of 1 means success, and the parsed response then arrives as the payload
                // of the SFChatException passed in e, so the cast is needed to read it.
                if (result==1){
                    DutyByMonth dutyByMonth = (DutyByMonth) ((SFChatException) e).getObj();
                    monthList.clear();
                    monthList.addAll(dutyByMonth.getData());
                    refreshMarkDay(monthList);

                }else {
                    Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 某月的日历提示刷新
     * @param monthList
     */
    private void refreshMarkDay(final List<DutyByMonth.DataBean> monthList) {
        // Null entries are skipped, and a month with no entries clears every point.
        timeList.clear();
        for (DutyByMonth.DataBean data : monthList) {
            if (data != null)
                timeList.add(data.getDutyDate());
        }
        // setPoint runs later through the calendar view's message queue and reads the timeList
        // field at that moment, so a newer refresh before it runs replaces what it shows.
        ncalendar.post(new Runnable() {
            @Override
            public void run() {
                ncalendar.setPoint(timeList);
            }
        });
    }

    @Override
    public void onCalendarChanged(final org.joda.time.LocalDate dateTime) {
        tv_month.setText(dateTime.getMonthOfYear() + "月");
        tv_date.setText(dateTime.getYear() + "年" + dateTime.getMonthOfYear() + "月" + dateTime.getDayOfMonth() + "日");
        MyLog.d("dateTime::"+dateTime);
        // Runs before mSelectTime, year and month are updated; it compares only against
        // mMarkedMonth.
        changeMonthMark(dateTime);
        // LocalDate.toString gives yyyy-MM-dd, the same form as mCurrentTime, which compare
        // depends on.
        mSelectTime = dateTime.toString();
        year=dateTime.getYear();
        month = dateTime.getMonthOfYear();
        getDutyList(dateTime.toString());
    }

    /**
     * 切换下一个月时改变提示
     * @param dateTime
     */
    private void changeMonthMark(LocalDate dateTime) {
        // Both strings leave the month unpadded, for example "2017-3", so they compare equal in
        // the same form. A month is requested again only when it differs from the month whose
        // marks are shown.
        String selectMoth = dateTime.getYear() + "-" + dateTime.getMonthOfYear();
        if (!selectMoth.equals(mMarkedMonth)) {
            mMarkedMonth = selectMoth;
            getDutyByMonth(dateTime.getYear(),dateTime.getMonthOfYear());
        }
    }

    /**
     * 获取某天的值班人列表
     * @param dateTime
     */
    private void getDutyList(String dateTime) {
        new HttpRequestManager().getDutyByDay(MyApplication.user.getOrgId(), dateTime, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int result, Exception e) {
                if (result==1){
                    DutyDay dutyDay = (DutyDay) ((SFChatException) e).getObj();
                    List<DutyDay.DataBean> data = dutyDay.getData();
                    // Both collections are cleared and refilled rather than replaced, keeping the
                    // instances handed to the adapter; a row starts checked when its isDuty is "1"
                    // and unchecked otherwise.
                    map.clear();
                    list.clear();
                    list.addAll(data);
                    for (int i = 0; i < list.size(); i++) {
                        if ("1".equals(list.get(i).getIsDuty())) {
                            map.put(i, true);
                        } else {
                            map.put(i, false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();

                }else {
                    Toast.makeText(NCalendarActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void submitTab(){
        Logger.e(mSelectTime+"---"+mCurrentTime);
        boolean compare = compare(mSelectTime, mCurrentTime);
        // This local map shadows the field and holds the adapter's current check state.
        Map<Integer, Boolean> map = mAdapter.getMap();
        if (compare == true) {
            selectUserId.clear();
            // Walks keys 0 to size-1, so it needs one map entry per row position, in step with
            // list; only checked rows become a DutyUser with id and name.
            for (int i = 0; i < map.size(); i++) {
                if (map.get(i)) {
                    DutyUser bean = new DutyUser();
                    bean.setId(list.get(i).getId());
                    bean.setName(list.get(i).getName());
                    selectUserId.add(bean);
                }
            }
            for (DutyUser user : selectUserId) {
                Logger.e(user.getName());
            }
            if (selectUserId.size() > 0) {
                // The checked users are sent as a JSON array of DutyUser objects.
                String userCode = new Gson().toJson(selectUserId);
                uploadDutyTab(userCode);
            } else {
                Toast.makeText(context, "请勾选需要排班的人员", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Shown when the picked date is before today, or when compare could not parse the
            // dates.
            Toast.makeText(context, "您只能安排今天及之后的排班人员", Toast.LENGTH_SHORT).show();
        }
    }

    private void uploadDutyTab(String userCode){
        // Uploads the checked users for mSelectTime, the picked date, not for today.
        new HttpRequestManager().uploadDuty(MyApplication.user.getOrgId(), mSelectTime, userCode, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int result, Exception e) {
                if (result==1){
                    Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                    // Fetches the picked date's month again so the calendar points show the new
                    // roster.
                    getDutyByMonth(year,month);
                }else {
                    Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    //判断时间先后
    private boolean compare(String time1, String time2) {
        boolean flag = false;
        try {
            // Removing the dashes turns yyyy-MM-dd into a number that orders like the date:
            // "2017-03-08" against "2017-03-05" gives 20170308 - 20170305 = 3, which is at least
            // 0, so the result is true; equal dates also give true.
            time1 = time1.replaceAll("-", "");
            time2 = time2.replaceAll("-", "");
            if (Long.valueOf(time1) - Long.valueOf(time2) >= 0) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

}
