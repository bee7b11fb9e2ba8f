/*
 * Drives the power overview screen against the shared test server, signed in as U002, and checks
 * the station counts by kind. It then filters the station list by keyword and opens the one
 * matching row. From that row it takes the started intent and builds the station detail screen
 * from it. Each check on loaded data is wrapped in Wait.until because the screens fill in only
 * after the server answers.
 */
package com.ralmevan.www.xfddy.activity.powermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.SearchView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.activity.stationmanager.StationScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Power: the counts of the squadron's stations by kind, a keyword query over its stations, and a
 * station opened with its members and equipment.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerManagerActivityTest {

    /**
     * Reads the current text of a TextView by id; the cast fails if the id points at any other
     * kind of view.
     */
    private static String shown(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void countsQueryAndStation() {
        StationScreens.signIn("U002");
        // setup() runs create, start and resume, so the screen has already sent its requests when
        // this returns.
        PowerManagerActivity power = Robolectric.buildActivity(PowerManagerActivity.class).setup().get();

        // 城东消防一中队 has two stations: one micro station (type 1) and one of type 2
        assertTrue(Wait.until(() -> "2".equals(shown(power, R.id.tv_team_count))));
        // The three per-kind counts must add up to the total of 2 waited for above: 1 + 1 + 0.
        assertEquals("1", shown(power, R.id.tv_minFireHouseNum));
        assertEquals("1", shown(power, R.id.tv_GovernmentFullTimeTeamNum));
        assertEquals("0", shown(power, R.id.EnterpriseFullTimeTeamNum));

        RecyclerView stations = (RecyclerView) power.findViewById(R.id.recycler_power);
        // StationScreens.rows lays the list out first, so rows exist only once the adapter holds
        // data; waiting for 2 ties the list to the total count.
        assertTrue(Wait.until(() -> StationScreens.rows(stations).size() == 2));
        ((SearchView) power.findViewById(R.id.searchView_power)).setQuery("星光", true);
        assertTrue(Wait.until(() -> StationScreens.rows(stations).size() == 1));
        assertTrue(StationScreens.text(StationScreens.rows(stations).get(0)).contains("星光商城微型消防站"));

        // After filtering, the single remaining row is at index 0, so this taps the station that
        // matched the keyword.
        StationScreens.click(StationScreens.rows(stations).get(0));
        Intent open = shadowOf(power).getNextStartedActivity();
        // The row passes the station by its id N002 in the napId extra; the detail screen below is
        // built from this same intent.
        assertEquals("N002", open.getStringExtra("napId"));
        PowerSationInfoActivity station = Robolectric.buildActivity(PowerSationInfoActivity.class, open).setup().get();
        assertTrue(Wait.until(() -> "星光商城微型消防站".equals(shown(station, R.id.power_station_name))));
        RecyclerView members = (RecyclerView) station.findViewById(R.id.recycler_power_member);
        RecyclerView equips = (RecyclerView) station.findViewById(R.id.recycler_power_equip);
        assertTrue(Wait.until(() -> StationScreens.row(members, "陈强") != null));
        assertTrue(Wait.until(() -> StationScreens.row(equips, "空气呼吸器") != null));
        // The equipment row is matched by a second text from the same item, so both its name and
        // the 6.8L figure must be shown.
        assertNotNull(StationScreens.row(equips, "6.8L"));
    }
}
