/*
 * Tests the detail screen of key unit K001: its info fields, pictures, videos and VR, plans, a
 * drill added through the drill page, and the last month's dangers. setUp builds the screen while
 * holding the store's lock and runs 500 ms of main-looper time before releasing it, so the pages
 * exist before the server answers. It then waits for the activity's data to arrive. tearDown runs
 * the screen's lifecycle to destroy, and the helper text reads a TextView by id.
 */
package com.ralmevan.www.xfddy.activity.keyunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.activity.contact.ContactScreens;
import com.ralmevan.www.xfddy.fragment.keyunit.RecentMonthDangerFragment;
import com.ralmevan.www.xfddy.html.AddDrill;
import com.ralmevan.www.xfddy.html.DrillDetail;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Json;
import stubserver.Store;

/**
 * Job: a key unit's detail shows its info, pictures and media, drawings, reserve plans (a plan
 * opens its detail) and the dangers of the last month.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyUnitDetailActivityTest {

    /**
     * Kept so that tearDown can drive the lifecycle to destroy.
     */
    private ActivityController<KeyUnitDetailActivity> controller;
    private KeyUnitDetailActivity activity;

    @Before
    public void setUp() {
        ContactScreens.signIn();
        Intent intent = new Intent().putExtra("unitId", "K001").putExtra("unitName", "星光购物中心");
        // As on a phone, the pages are laid out (and subscribe to the detail's events) before the
        // server answers: the server waits on its store until the first frames have run.
        Store store = TestServer.start().store();
        synchronized (store) {
            // While the lock is held the server cannot build its answer, so the pages are set up
            // first.
            controller = Robolectric.buildActivity(KeyUnitDetailActivity.class, intent).setup();
            activity = controller.get();
            // Runs posted work and frames on the main looper for 500 ms of simulated time before
            // the lock is released.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // The data is only available once the server has answered after the lock is released.
        assertTrue(Wait.until(() -> activity.getData() != null));
    }

    /**
     * Closes the screen as a phone would, so that its image loads and EventBus subscriptions end
     * with the test instead of answering into the next one.
     */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void showsInfoPicturesMediaAndPlans() {
        // Each field shows its label followed by the value seeded for the unit.
        assertEquals("地址：星光大道88号", text(R.id.power_station_address));
        assertEquals("东邻：星光大厦", text(R.id.tv_attribute_eleven));
        assertEquals("重点部位二：配电室", text(R.id.tv_point_three));
        assertEquals("消防控制室：一层北侧", text(R.id.tv_construct_one));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_three).getVisibility());

        RecyclerView pics = (RecyclerView) activity.findViewById(R.id.recycler_pic);
        RecyclerView videos = (RecyclerView) activity.findViewById(R.id.recycler_video);
        RecyclerView vr = (RecyclerView) activity.findViewById(R.id.recycler_vr);
        // The three adapters are only set once the media arrive, so their presence is waited for
        // before counting.
        assertTrue(Wait.until(() -> pics.getAdapter() != null && videos.getAdapter() != null && vr.getAdapter() != null));
        assertEquals(2, pics.getAdapter().getItemCount());
        assertEquals(2, vr.getAdapter().getItemCount());
        assertTrue(ContactScreens.text(ContactScreens.rows(videos).get(0)).contains("消防通道实拍"));

        RecyclerView plans = (RecyclerView) activity.findViewById(R.id.recycler_plan);
        // The unit starts with one seeded plan.
        assertTrue(Wait.until(() -> plans.getAdapter().getItemCount() == 1));
        View row = ContactScreens.rows(plans).get(0);
        assertTrue(ContactScreens.text(row).contains("城东消防一中队"));
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrillDetail.class.getName(), next.getComponent().getClassName());
        // The plan id is passed to the drill detail under the extra "id".
        assertEquals("P001", next.getStringExtra("id"));
    }

    @Test
    public void aDrillSavedOnTheDrillPageShowsInTheUnitsDrillList() throws Exception {
        RecyclerView plans = (RecyclerView) activity.findViewById(R.id.recycler_plan);
        assertTrue(Wait.until(() -> plans.getAdapter().getItemCount() == 1));
        AddDrill page = Robolectric.buildActivity(AddDrill.class,
                new Intent().putExtra("unitId", "K001").putExtra("orgName", "星光购物中心")).setup().get();
        // The page's JavaScript bridge is registered under "android" and is called by reflection,
        // so no compile-time reference to its class is needed here.
        Object bridge = shadowOf(page.getSafeWebView()).getJavascriptInterface("android");
        java.lang.reflect.Method setDrillId = bridge.getClass().getMethod("setDrillId", String.class);
        // Allows invoke to work even if the bridge's class is not public.
        setDrillId.setAccessible(true);
        Store store = TestServer.start().store();
        JsonObject unit = store.find("keyUnits", "unitId", "K001");
        try {
            // the page saves the drill on the server, then hands over its id
            synchronized (store) {
                // Appends the drill to the unit's plans array under the store lock, as the page's
                // own save would.
                unit.getAsJsonArray("plans").add(Json.obj("id", "P2026001", "name", "夜间疏散演练", "launchUnit", "城东消防一中队"));
            }
            // Hands the id over the way the page's script does once it has saved.
            setDrillId.invoke(bridge, "P2026001");
            // The unit's plan list is expected to reload and show two plans.
            assertTrue(Wait.until(() -> plans.getAdapter().getItemCount() == 2));
        } finally {
            synchronized (store) {
                // Index 1 is the appended drill, because the unit held exactly one plan, as
                // checked above.
                unit.getAsJsonArray("plans").remove(1);
            }
        }
    }

    @Test
    public void showsTheDangersOfTheLastMonthOnly() {
        Store store = TestServer.start().store();
        synchronized (store) {
            JsonObject unit = store.find("keyUnits", "unitId", "K001");
            // The discovery date is epoch milliseconds as a string; two days back is 2 × 24 × 3600
            // × 1000 = 172,800,000 ms.
            unit.getAsJsonArray("dangers").add(Json.obj("discoveryDate", String.valueOf(System.currentTimeMillis() - 2L * 24 * 3600 * 1000),
                    "problem", "疏散指示灯损坏", "result", "待整改", "repaitDate", null));
        }
        RecentMonthDangerFragment fragment = new RecentMonthDangerFragment();
        // commitNow attaches the fragment synchronously, so getView is not null on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_recent_month);
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() > 0));
        String shown = "";
        for (View r : ContactScreens.rows(list)) shown += ContactScreens.text(r);
        // The null repair date shows as the unrepaired label at the end of the row.
        assertTrue(shown, shown.contains("疏散指示灯损坏|待整改|未修复"));
        // The seeded danger named here is expected to fall outside the last month, so it is not
        // listed.
        assertFalse(shown, shown.contains("灭火器过期"));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
