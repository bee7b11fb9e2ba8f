package com.ralmevan.www.xfddy.activity.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.activity.AttendScreens;
import com.ralmevan.www.xfddy.activity.stationmanager.StationScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Today's sign-in ranking: the station tab lists who signed in at the stations of the user's brigade,
 * with their station and time.
 */
@RunWith(RobolectricTestRunner.class)
public class TodaySignDetailActivityTest {

    @Test
    public void todaysSignInsAreRankedWithTheirStation() throws Exception {
        AttendScreens.signIn("U103");
        AttendScreens.signInAtStation("U103");
        AttendScreens.signIn("U101");
        TodaySignDetailActivity a = Robolectric.buildActivity(TodaySignDetailActivity.class).setup().get();
        RecyclerView site = (RecyclerView) a.findViewById(R.id.recycler_site_rank);
        assertTrue(Wait.until(() -> StationScreens.row(site, "陈强") != null));
        View row = StationScreens.row(site, "陈强");
        String shown = StationScreens.text(row);
        assertTrue(shown, shown.contains("星光商城微型消防站"));
        assertTrue(shown, shown.matches(".*\\d\\d:\\d\\d:\\d\\d.*"));
        // brigade staff do not sign in at stations: the active-force tab stays empty
        RecyclerView xf = (RecyclerView) a.findViewById(R.id.recycler_xf_rank);
        assertNotNull(xf);
        assertTrue(StationScreens.row(xf, "陈强") == null);
    }
}
