/*
 * Checks the water source screen end to end against a server started for each test. setUp starts
 * it through WaterScreens, which also signs in a brigade user and puts the device at SH-001;
 * tearDown stops it and restores the previous server address property. The test waits for the
 * three count labels and then reads the sorted codes of the markers drawn on the map. It then
 * picks two entries from the range popup and checks the markers and the button label after each
 * pick.
 */
package com.ralmevan.www.xfddy.activity.watermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;

import stubserver.StubServer;

/**
 * Job: list the water sources around the device with the counts, and filter them by the range the
 * screen offers.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterManagerActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = WaterScreens.start();
    }

    @After
    public void tearDown() {
        WaterScreens.stop(server);
    }

    @Test
    public void listsSourcesWithCountsAndFiltersByRange() {
        WaterManagerActivity screen = Robolectric.buildActivity(WaterManagerActivity.class).setup().get();
        TextView total = screen.findViewById(R.id.tv_allcount);
        assertTrue(Wait.until(() -> "水源总数：5".equals(total.getText().toString())));
        assertEquals("不可用数：1", ((TextView) screen.findViewById(R.id.tv_unuseable)).getText().toString());
        assertEquals("市政消火栓：2", ((TextView) screen.findViewById(R.id.tv_count_two)).getText().toString());

        // Within the starting 3000 m of the device: SH-001 and the two hydrants, not the far two.
        MapView map = screen.findViewById(R.id.watermap);
        // codes returns the codes sorted, so the expected list is sorted too; the first argument
        // prints the codes seen if the wait gives up.
        assertTrue(String.valueOf(WaterScreens.codes(map)), Wait.until(() -> WaterScreens.codes(map).equals(Arrays.asList("SH-001", "XHS-001", "XHS-002"))));
        // Lets the second reply for the list arrive before the range is changed, so that reply
        // cannot redraw the markers after a pick.
        WaterScreens.settle();

        // Entry 0 is narrower than the starting range: XHS-001 drops out while SH-001 and XHS-002
        // stay.
        pickRange(screen, 0);
        assertTrue(Wait.until(() -> WaterScreens.codes(map).equals(Arrays.asList("SH-001", "XHS-002"))));
        // Entry 3 takes in all five sources, and its label then shows on the button.
        pickRange(screen, 3);
        assertTrue(Wait.until(() -> WaterScreens.codes(map).size() == 5));
        assertEquals("5000米", ((Button) screen.findViewById(R.id.btn_distance)).getText().toString());
    }

    /** Opens the range list and picks the entry at position. */
    private static void pickRange(WaterManagerActivity screen, int position) {
        WaterScreens.click(screen.findViewById(R.id.btn_distance));
        // The popup opened by the tap is the latest one the shadow application recorded.
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView ranges = pop.getContentView().findViewById(R.id.lv_distance);
        // The row view comes from the adapter so the item listener gets a real view; position is
        // also passed as the row id.
        ranges.performItemClick(ranges.getAdapter().getView(position, null, ranges), position, position);
    }
}
