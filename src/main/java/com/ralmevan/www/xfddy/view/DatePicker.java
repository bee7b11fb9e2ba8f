package com.ralmevan.www.xfddy.view;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year-month-day picker shown as a dialog. Months are counted 1..12 in every method. The range
 * bounds which dates can be picked, the selected item is where the dialog opens, and the listener
 * gets the picked date as text, month and day padded to two digits ("2019", "03", "07"), so the
 * parts join into yyyy-MM-dd.
 */
public class DatePicker {

    private final Activity activity;
    private final Calendar rangeStart = Calendar.getInstance();
    private final Calendar rangeEnd = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();
    private boolean hasStart;
    private boolean hasEnd;
    private OnYearMonthDayPickListener listener;

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * 可选的最早日期
     */
    public void setRangeStart(int year, int month, int day) {
        rangeStart.clear();
        rangeStart.set(year, month - 1, day);
        hasStart = true;
    }

    /**
     * 可选的最晚日期
     */
    public void setRangeEnd(int year, int month, int day) {
        rangeEnd.clear();
        rangeEnd.set(year, month - 1, day);
        hasEnd = true;
    }

    /**
     * 打开时选中的日期
     */
    public void setSelectedItem(int year, int month, int day) {
        selected.clear();
        selected.set(year, month - 1, day);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                if (listener != null) {
                    listener.onDatePicked(String.valueOf(year),
                            String.format(Locale.CHINA, "%02d", month + 1),
                            String.format(Locale.CHINA, "%02d", dayOfMonth));
                }
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        if (hasStart) {
            dialog.getDatePicker().setMinDate(rangeStart.getTimeInMillis());
        }
        if (hasEnd) {
            dialog.getDatePicker().setMaxDate(rangeEnd.getTimeInMillis());
        }
        dialog.show();
    }

    /**
     * 选中年月日后的回调
     */
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
