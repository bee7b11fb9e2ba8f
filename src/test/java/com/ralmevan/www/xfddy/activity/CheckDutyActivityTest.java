package com.ralmevan.www.xfddy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.lz.widgetlib.ColorArcProgressBar;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.activity.stationmanager.StationScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Duty check: today's attendance of the brigade's stations, and this month's attendance rates ranked
 * by station and by person.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckDutyActivityTest {

    @Test
    public void dayCountAndMonthRanksByStationAndPerson() throws Exception {
        AttendScreens.signIn("U103");
        AttendScreens.signInAtStation("U103");
        AttendScreens.signIn("U002");
        CheckDutyActivity a = Robolectric.buildActivity(CheckDutyActivity.class).setup().get();

        // 24 hours: 陈强 signed in, of the 3 members of 东湖 and 星光
        RecyclerView day = (RecyclerView) a.findViewById(R.id.recycler_count);
        assertTrue(Wait.until(() -> StationScreens.row(day, "陈强") != null));
        ColorArcProgressBar ring = (ColorArcProgressBar) a.findViewById(R.id.donut_progress);
        assertEquals(3f, ring.getMaxValues(), 0);
        assertTrue(ring.getCurrentValues() >= 1);

        // month, by station: 星光 has attendance, 西溪 (another brigade) is not listed
        RecyclerView rank = (RecyclerView) a.findViewById(R.id.recycler_rank);
        assertTrue(Wait.until(() -> StationScreens.row(rank, "星光商城微型消防站") != null));
        assertFalse(StationScreens.text(StationScreens.row(rank, "星光商城微型消防站")).contains("|0.00%"));
        assertTrue(StationScreens.row(rank, "西溪街道微型消防站") == null);

        // month, by person: 陈强 has signed in this month, 王小明 has not
        a.findViewById(R.id.person_rank).performClick();
        assertTrue(Wait.until(() -> StationScreens.row(rank, "王小明") != null));
        assertTrue(StationScreens.text(StationScreens.row(rank, "王小明")).contains("王小明|0.00%|"));
        assertFalse(StationScreens.text(StationScreens.row(rank, "陈强")).contains("陈强|0.00%|"));
    }
}
