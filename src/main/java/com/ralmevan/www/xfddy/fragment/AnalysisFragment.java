/*
 * Shows two pie charts of disaster statistics for a date range chosen by the user. On creation,
 * the charts are styled, the views are bound, and initTime fills a default range from one month
 * ago to today before the first fetch. Tapping a date field opens a picker that writes the text
 * field. Submit checks both fields, updates the day-count label and fetches again. The server
 * result is split into per-type and per-level slices by generatePieData, and when the total is
 * zero both charts show an empty-data message instead.
 */
package com.ralmevan.www.xfddy.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.FireAnalysisEntity;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AnalysisFragment extends SimpleFragment {
    private PieChart mChartTime, mChartType;
    /**
     * Last datasets built for the type and level charts. They persist between fetches because
     * generatePieData reads them after its guarded build.
     */
    private PieDataSet ds1;
    private PieDataSet ds2;

    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;

    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;

    @BindView(R.id.tv_daycount)
    TextView mTvDayCount;

    /**
     * Created once with the fragment, so the picker's preselected day is the creation date, not
     * the text already in a field.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Five colours for the five type categories. Colours are applied by slice position, so when a
     * category is skipped the next present one takes its colour.
     */
    public final static int[] VORDIPLOM_COLORS = {
            Color.rgb(241, 139, 139),
            Color.rgb(242, 16, 96),
            Color.rgb(189, 96, 96),
            Color.rgb(221, 96, 96),
            Color.rgb(237, 96, 96)
    };
    /**
     * Six colours, one per level slot including the "other" bucket.
     */
    public final static int[] VORDIPLOM_RANK = {
            Color.rgb(237, 141, 96),
            Color.rgb(242, 177, 137),
            Color.rgb(234, 144, 96),
            Color.rgb(221, 96, 96),
            Color.rgb(223, 96, 96),
            Color.rgb(255, 96, 96)
    };

    public static Fragment newInstance() {
        Fragment fragment = new AnalysisFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_analysis, container, false);
        mChartTime = (PieChart) view.findViewById(R.id.pieChart_time);
        mChartType = (PieChart) view.findViewById(R.id.pieChart_type);
        // The charts must be assigned before this call because initChartAttr picks the center text
        // by comparing against mChartTime.
        initChartAttr(mChartTime);
        initChartAttr(mChartType);
        // Binding comes before initTime, which writes to the bound text views.
        ButterKnife.bind(this, view);
        initTime();
        return view;
    }

    /**
     * Example: on the 15th of a month that follows a 31-day month, the start is the 15th of the
     * previous month, daysBetween gives 31 and the label shows 32天, since both end days are
     * counted.
     */
    private void initTime(){
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String endTime = sd.format(calendar.getTime());
        mTvEndTime.setText(endTime);
        // Calendar clamps the day when the previous month is shorter, so the 31st becomes the last
        // day of that month.
        calendar.add(Calendar.MONTH,-1);
        String startTime = sd.format(calendar.getTime());
        mTvStartTime.setText(startTime);
        try {
            int n = daysBetween(mTvStartTime.getText().toString(), mTvEndTime.getText().toString())  ;
            mTvDayCount.setText( (n+1) +"天");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The fetch runs even if parsing failed, using whatever text the two fields hold.
        getCountData();
    }

    @OnClick({R.id.tv_end_time, R.id.tv_start_time, R.id.btn_submit_analysis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                setTime(mTvStartTime);
                break;
            case R.id.tv_end_time:
                setTime(mTvEndTime);
                break;
            case R.id.btn_submit_analysis:
                // The start field is checked before the end field, so only one toast shows per
                // tap.
                if (TextUtils.isEmpty(mTvStartTime.getText().toString())) {
                    Toast.makeText(getActivity(), "请选择起始时间", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mTvEndTime.getText().toString())) {
                    Toast.makeText(getActivity(), "请选择截止时间", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        int n = daysBetween(mTvStartTime.getText().toString(), mTvEndTime.getText().toString())  ;
                        // A zero difference, meaning the same start and end day, is valid and
                        // labels 1天.
                        if(n>=0){
                            mTvDayCount.setText( (n+1) +"天");
                        }else {
                            Toast.makeText(getActivity(), "查询截止日期应大于起始日期", Toast.LENGTH_SHORT).show();
                            // The label is cleared so a stale count isn't shown for an inverted
                            // range.
                            mTvDayCount.setText("");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    getCountData();
                }

                break;
        }
    }

    private void setTime(final TextView textView){
        DatePicker picker = new DatePicker(getActivity());
        // The picker only offers days from 1950-01-01 to 2030-01-01.
        picker.setRangeStart(1950, 1, 1);//年-月-日
        picker.setRangeEnd(2030, 1, 1);//年-月-日
        // Calendar.MONTH is zero-based, hence +1 for the picker's 1–12 months.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Only the two bound date fields take the picked value; any other TextView passed
                // in is left unchanged.
                if(textView.equals(mTvStartTime)){
                    textView.setText(year + "-" + month + "-" + day);
                }else if(textView.equals(mTvEndTime)){
                    textView.setText(year + "-" + month + "-" + day);
                }
            }
        });
        picker.show();
    }

    /**
     * 获取统计数据
     */
    private void getCountData() {
        // Sends the current user id and the raw text of both date fields; the result comes back
        // through onDone.
        new HttpRequestManager().getFireAnalysis(MyApplication.user.getUserId(), mTvStartTime.getText().toString(),
                mTvEndTime.getText().toString(), new HttpRequestResultManager() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(int total) {

                    }

                    @Override
                    public void onDone(int event, Exception e) {
                        // Event 1 means success, and the parsed entity is carried inside the
                        // exception object.
                        if (event == 1) {
                            FireAnalysisEntity entity = (FireAnalysisEntity) ((SFChatException) e).getObj();
                            // Both charts share one total, so they show data or both show the
                            // empty message together.
                            if(entity.getData().getCounts()>0){
                                mChartTime.setData(generatePieData(entity, true));
                                mChartType.setData(generatePieData(entity, false));
                            }  else {
                                // clear drops the old data so the no-data text is what gets drawn.
                                mChartType.clear();
                                mChartType.setNoDataText("暂无数据");
                                mChartTime.clear();
                                mChartTime.setNoDataText("暂无数据");
                            }
                            // Both charts are redrawn on success, whichever branch ran.
                            mChartTime.invalidate();
                            mChartType.invalidate();
                        } else if (getActivity() != null) {
                            Toast.makeText(getActivity(), ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initChartAttr(PieChart mChart) {
        mChart.getDescription().setEnabled(false);
        // mChartTime gets the type label and every other chart gets the level label, matching the
        // data generatePieData later gives each chart.
        if (mChart.equals(mChartTime)) {
            mChart.setCenterText(generateCenterText("灾情类型"));
        } else {
            mChart.setCenterText(generateCenterText("灾情等级"));
        }

        mChart.setCenterTextSize(10f);
        // The translucent ring at 35 shows as a 5-unit band around the hole of radius 30.
        mChart.setHoleRadius(30f);
        mChart.setTransparentCircleRadius(35f);

        // The legend sits at the top right, stacked vertically, outside the chart area.
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
    }

    private SpannableString generateCenterText(String str) {
        SpannableString s = new SpannableString(str);
        // A scale of 1f keeps the text at its normal size; the span covers the whole string.
        s.setSpan(new RelativeSizeSpan(1f), 0, s.length(), 0);
        return s;
    }

    /**
     * Builds type slices when flag is true and level slices when it is false. Categories with a
     * zero count are left out, so the chart never draws empty slices. Example: types 0, 4, 2 for
     * fire, social aid and rescue give two slices, 社会救助 and 抢险救援, in the first two type colours.
     */
    protected PieData generatePieData(FireAnalysisEntity entity, boolean flag) {
        if (flag) { // 灾情类型统计
            if (entity != null && entity.getData() != null && entity.getData().getCounts() > 0) {
                FireAnalysisEntity.DataBean dataBean = entity.getData();
                int count = entity.getData().getCounts();
                ArrayList<PieEntry> entries1 = new ArrayList<PieEntry>();
                // The type getters are read in the order 1, 2, 3, 5, then 0 last for "other";
                // there is no type 4 entry.
                if (dataBean.getType1() != 0) {
                    entries1.add(new PieEntry(dataBean.getType1(), "火灾"));
                }
                if (dataBean.getType2() != 0) {
                    entries1.add(new PieEntry(dataBean.getType2(), "社会救助"));
                }
                if (dataBean.getType3() != 0) {
                    entries1.add(new PieEntry(dataBean.getType3(), "抢险救援"));
                }
                if (dataBean.getType5() != 0) {
                    entries1.add(new PieEntry(dataBean.getType5(), "反恐排爆"));
                }if (dataBean.getType0() != 0) {
                    entries1.add(new PieEntry(dataBean.getType0(), "其他"));
                }

                // The dataset is stored in the field so the shared PieData step below can wrap it.
                ds1 = new PieDataSet(entries1, "灾情类型");
                ds1.setColors(VORDIPLOM_COLORS);
                ds1.setSliceSpace(2f);
                ds1.setValueTextColor(Color.WHITE);
                ds1.setValueTextSize(12f);
            }
        } else {
            if (entity != null && entity.getData() != null && entity.getData().getCounts() > 0) {
                FireAnalysisEntity.DataBean dataBean = entity.getData();
                int count = entity.getData().getCounts();
                ArrayList<PieEntry> entries1 = new ArrayList<PieEntry>();
                if (dataBean.getLevel1() != 0) {
                    entries1.add(new PieEntry(dataBean.getLevel1(), "1级"));
                }
                if (dataBean.getLevel2() != 0) {
                    entries1.add(new PieEntry(dataBean.getLevel2(), "2级"));
                }
                if (dataBean.getLevel3() != 0) {
                    entries1.add(new PieEntry(dataBean.getLevel3(), "3级"));
                }
                if (dataBean.getLevel4() != 0) {
                    entries1.add(new PieEntry(dataBean.getLevel4(), "4级"));
                }
                if (dataBean.getLevel5() != 0) {
                    entries1.add(new PieEntry(dataBean.getLevel5(), "5级"));
                }
                if (dataBean.getLevel6() != 0) {
                    entries1.add(new PieEntry(dataBean.getLevel6(), "其他"));
                }
                // Level 6 is labelled "other" rather than 6级.
                ds2 = new PieDataSet(entries1, "灾情等级");
                ds2.setColors(VORDIPLOM_RANK);
                ds2.setSliceSpace(2f);
                ds2.setValueTextColor(Color.WHITE);
                ds2.setValueTextSize(12f);
            }
        }
        // When the guard above is false, neither field is reassigned, so the PieData wraps
        // whatever dataset the field held from an earlier call.
        PieData d = null;
        if (flag) {
            d = new PieData(ds1);
        } else {
            d = new PieData(ds2);
        }
        return d;
    }

    /**
     * Parses two yyyy-MM-dd strings and returns end minus start in whole days; the result is
     * negative when the end is earlier. Unparsable text throws ParseException.
     */
    public static int daysBetween(String smdate,String bdate) throws ParseException {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(smdate));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf.parse(bdate));
        long time2 = cal.getTimeInMillis();
        // 1000*3600*24 = 86,400,000 fits in an int. The long division truncates toward zero, so
        // any part of a day is dropped.
        long between_days=(time2-time1)/(1000*3600*24);
        return Integer.parseInt(String.valueOf(between_days));
    }
}
