// Stand-in for ncalendar's NCalendar (com.necer.ncalendar.calendar), which no registry here serves.
// A plain month view: one row per week of the selected date's month, a cell per day; days given by setPoint
// ("yyyy-MM-dd") are marked with a dot. It starts on today; tapping a day (or setDate) selects it and calls the
// listener, which also hears the starting date once it is set.
package com.necer.ncalendar.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.ncalendar.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class NCalendar extends LinearLayout {
    private LocalDate selected = new LocalDate();
    private final List<String> points = new ArrayList<>();
    private OnCalendarChangedListener listener;

    public NCalendar(Context context) {
        this(context, null);
    }

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        drawMonth();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                notifyChanged();
            }
        });
    }

    /** Marks the given days ("yyyy-MM-dd"). */
    public void setPoint(List<String> pointList) {
        points.clear();
        if (pointList != null) {
            points.addAll(pointList);
        }
        drawMonth();
    }

    /** Selects a day and tells the listener. */
    public void setDate(LocalDate date) {
        selected = date;
        drawMonth();
        notifyChanged();
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onCalendarChanged(selected);
        }
    }

    private void drawMonth() {
        removeAllViews();
        LocalDate first = selected.withDayOfMonth(1);
        int lead = first.getDayOfWeek() % 7; // Sunday first
        int days = first.dayOfMonth().getMaximumValue();
        LinearLayout row = null;
        for (int cell = 0; cell < (lead + days + 6) / 7 * 7; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView dayView = new TextView(getContext());
            dayView.setGravity(Gravity.CENTER);
            if (cell >= lead && cell < lead + days) {
                final LocalDate day = first.plusDays(cell - lead);
                dayView.setText(day.getDayOfMonth() + (points.contains(day.toString()) ? "\n•" : "\n"));
                dayView.setTextColor(day.equals(selected) ? Color.RED : Color.DKGRAY);
                dayView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDate(day);
                    }
                });
            }
            row.addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
