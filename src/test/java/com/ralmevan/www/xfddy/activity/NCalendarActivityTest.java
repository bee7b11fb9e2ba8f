package com.ralmevan.www.xfddy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.necer.ncalendar.calendar.NCalendar;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.activity.stationmanager.StationScreens;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The duty calendar: a day lists the station's members, a submitted duty is stored and marked in the
 * month, and the read-only duty list of the station shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class NCalendarActivityTest {

    /** The text of the calendar cell of the day. */
    private static String cell(NCalendar calendar, LocalDate day) {
        for (int r = 0; r < calendar.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                String t = ((TextView) row.getChildAt(c)).getText().toString();
                if (t.startsWith(day.getDayOfMonth() + "\n")) return t;
            }
        }
        return "";
    }

    @Test
    public void submitADutyAndTheMonthShowsIt() {
        AttendScreens.signIn("U101");
        LocalDate today = new LocalDate();
        NCalendarActivity a = Robolectric.buildActivity(NCalendarActivity.class).setup().get();
        RecyclerView members = (RecyclerView) a.findViewById(R.id.recyclerView);
        assertTrue(Wait.until(() -> StationScreens.row(members, "赵丽") != null));
        assertTrue(StationScreens.row(members, "王小明") != null);
        NCalendar calendar = (NCalendar) a.findViewById(R.id.ncalendarrrr);
        assertFalse(cell(calendar, today).contains("•"));

        // nobody ticked: refused
        a.findViewById(R.id.btn_submitinfo).performClick();
        assertEquals("请勾选需要排班的人员", ShadowToast.getTextOfLatestToast());

        ((CheckBox) StationScreens.row(members, "赵丽").findViewById(R.id.cb_user_check)).setChecked(true);
        a.findViewById(R.id.btn_submitinfo).performClick();
        assertTrue(Wait.until(() -> cell(calendar, today).contains("•")));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject duty = TestServer.start().store().find("duties", "napId", "N001");
        assertEquals(today.toString(), duty.get("dutyDate").getAsString());
        assertEquals("U102", duty.getAsJsonArray("users").get(0).getAsJsonObject().get("id").getAsString());

        // the day's list stays after the month's marks come back, a second submit works, the marks are the month's
        assertTrue(StationScreens.row(members, "赵丽") != null);
        int toasts = ShadowToast.shownToastCount();
        a.timeList.add("2000-01-01"); // a stale mark, which the month's reply replaces
        a.findViewById(R.id.btn_submitinfo).performClick();
        assertTrue(Wait.until(() -> ShadowToast.shownToastCount() > toasts
                && a.timeList.equals(java.util.Collections.singletonList(today.toString()))));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // another month and back: the current month's marks are asked for again
        calendar.setDate(today.plusMonths(1));
        assertTrue(Wait.until(() -> a.timeList.isEmpty() && StationScreens.row(members, "赵丽") != null
                && !((CheckBox) StationScreens.row(members, "赵丽").findViewById(R.id.cb_user_check)).isChecked()));
        calendar.setDate(today);
        assertTrue(Wait.until(() -> cell(calendar, today).contains("•")
                && ((CheckBox) StationScreens.row(members, "赵丽").findViewById(R.id.cb_user_check)).isChecked()));

        // a past day can not be planned
        calendar.setDate(today.minusDays(1));
        assertTrue(Wait.until(() -> StationScreens.row(members, "赵丽") != null
                && !((CheckBox) StationScreens.row(members, "赵丽").findViewById(R.id.cb_user_check)).isChecked()));
        ((CheckBox) StationScreens.row(members, "王小明").findViewById(R.id.cb_user_check)).setChecked(true);
        a.findViewById(R.id.btn_submitinfo).performClick();
        assertEquals("您只能安排今天及之后的排班人员", ShadowToast.getTextOfLatestToast());

        // the station's duty list (read only) shows the day's duty
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DutyListActivity.class).putExtra("id", "N001");
        DutyListActivity list = Robolectric.buildActivity(DutyListActivity.class, intent).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        assertTrue(Wait.until(() -> StationScreens.row(rows, "赵丽") != null));
        assertTrue(StationScreens.text(StationScreens.row(rows, "赵丽")).contains("已排班"));
        assertTrue(StationScreens.text(StationScreens.row(rows, "王小明")).contains("未排班"));
        assertEquals(View.GONE, list.findViewById(R.id.btn_submitinfo).getVisibility());
        // the month's marks come in their own answer, which may land after the day's list
        assertTrue(Wait.until(() -> cell((NCalendar) list.findViewById(R.id.ncalendarrrr), today).contains("•")));
    }
}
