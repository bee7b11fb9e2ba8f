/*
 * Tests fire history search, an event's details and messages, and the analysis pie charts against
 * three events seeded in the shared store. Before each test, setUp signs in, inserts the events,
 * builds the activity and lays its window out at a fixed size. After each test, tearDown removes
 * those events by the ids collected at insertion. The helper search submits a query and waits
 * until the list settles on the expected rows. The helper slices flattens a chart into
 * "label=value" text so that each chart can be compared as a single string.
 */
package com.ralmevan.www.xfddy.activity.firehistroy;

import static com.ralmevan.www.xfddy.activity.contact.ContactScreens.rows;
import static com.ralmevan.www.xfddy.activity.contact.ContactScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.activity.contact.ContactScreens;
import com.ralmevan.www.xfddy.im.session.MessageHistoryActivity;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.Json;
import stubserver.Store;

/**
 * Jobs: fire history is queried by date; an event opens its details and its message history; the
 * analysis shows the counts by kind and level of a date range in its pie charts.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticalAnalysisActivityTest {

    private Store store;
    /**
     * Holds the ids returned by insert in insertion order, so index 0 is the warehouse fire that
     * the detail test opens.
     */
    private final List<String> ids = new ArrayList<>();
    private StatisticalAnalysisActivity activity;

    @Before
    public void setUp() {
        ContactScreens.signIn();
        store = TestServer.start().store();
        event("河滨路仓库火灾", "2019-03-02 08:10:00", "100", "2");
        event("河滨路车辆救援", "2019-03-15 14:00:00", "200", "1");
        event("河滨路高楼火灾", "2019-03-20 20:30:00", "100", "1");
        activity = Robolectric.buildActivity(StatisticalAnalysisActivity.class).setup().get();
        // RecyclerView only creates rows for the space it is given, so the window needs a real
        // size before rows can be read.
        layout(activity.getWindow().getDecorView());
    }

    @After
    public void tearDown() {
        // Removes only the events this test inserted, leaving the seeded data for other tests.
        for (String id : ids) store.remove("events", "eventId", id);
    }

    private void event(String address, String time, String kind, String level) {
        // The events differ only in address, time, kind and level. Every other field is shared,
        // and the empty endTime is what the list shows as an open case.
        ids.add(store.insert("events", "eventId", Json.obj("address", address, "command", "刘海", "createTime", time,
                "endTime", "", "disasterType", kind, "disasterLevel", level, "catchFirePart", "二楼", "trappedNumber", 3,
                "deathNumber", 0, "injuredNumber", 1, "evacuateNumber", 25, "napIds", "N001", "fireIds", "F002",
                "memberCount", 7)));
    }

    private static void layout(View v) {
        // EXACTLY specs force these dimensions whatever the layout params ask for.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Submits the search and waits for the list to show exactly n rows, all containing the text. */
    private List<View> search(String query, int n, String text) {
        SearchView search = activity.findViewById(R.id.searchView_histroy);
        EmptyRecyclerView list = activity.findViewById(R.id.recycler_histroy);
        // The second argument submits the query as well as setting it.
        search.setQuery(query, true);
        assertTrue(Wait.until(() -> {
            List<View> r = rows(list);
            // Both the exact count and the text check are needed, so that rows left from the
            // previous query cannot end the wait early.
            if (r.size() != n) return false;
            for (View row : r) if (!text(row).contains(text)) return false;
            return true;
        }));
        return rows(list);
    }

    @Test
    public void historyIsQueriedByDate() {
        // one search: a second one for the same day would pass at once on these rows while its reply could still
        // come after the next search's
        View row = search("2019-03-15", 1, "河滨路").get(0);
        assertTrue(text(row).contains("河滨路车辆救援"));
        // The seeded empty endTime shows as this open-case label.
        assertTrue(text(row).contains("结束时间：未结案"));
        // A month prefix matches all three March events.
        search("2019-03", 3, "河滨路");
    }

    @Test
    public void eventOpensItsDetailsAndMessages() {
        // The address prefix narrows the list to the warehouse fire, and every row must also carry
        // the commander label.
        search("河滨路仓库", 1, "指挥官:刘海").get(0).performClick();
        // Robolectric records started intents instead of launching them, so the detail screen is
        // built from this intent.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FireDetailMessageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ids.get(0), open.getStringExtra("eventId"));

        FireDetailMessageActivity detail = Robolectric.buildActivity(FireDetailMessageActivity.class, open).setup().get();
        TextView type = detail.findViewById(R.id.tv_fire_type);
        // Details load asynchronously; kind "100" is expected to read as a fire.
        assertTrue(Wait.until(() -> "灾情类型：火灾".equals(type.getText().toString())));
        assertEquals("被困人数：3", ((TextView) detail.findViewById(R.id.tv_trapped_number)).getText().toString());
        assertEquals("起火部位：二楼", ((TextView) detail.findViewById(R.id.tv_fire_area)).getText().toString());

        detail.findViewById(R.id.btn_check_histroy).performClick();
        Intent messages = shadowOf(detail).getNextStartedActivity();
        assertEquals(MessageHistoryActivity.class.getName(), messages.getComponent().getClassName());
        // The message history gets the same event id, but under a different extra key.
        assertEquals(ids.get(0), messages.getStringExtra("EXTRA_DATA_EVENTID"));
    }

    @Test
    public void analysisChartsCountTheRangeByKindAndLevel() {
        PieChart kinds = activity.findViewById(R.id.pieChart_time);
        PieChart levels = activity.findViewById(R.id.pieChart_type);
        // The month up to today is asked for first, its days counted with both ends, as a submit counts them;
        // let that answer land before asking for another range.
        String start = ((TextView) activity.findViewById(R.id.tv_start_time)).getText().toString();
        String end = ((TextView) activity.findViewById(R.id.tv_end_time)).getText().toString();
        // The day count includes both ends. For example, 2019-03-01 to 2019-03-31 gives between =
        // 30, plus 1, which is 31.
        assertEquals((java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(start), java.time.LocalDate.parse(end)) + 1) + "天",
                ((TextView) activity.findViewById(R.id.tv_daycount)).getText().toString());
        // The boolean is not asserted: this waits at most 3000 ms for the opening request's chart
        // data before a new range is sent.
        Wait.until(() -> kinds.getData() != null, 3000);

        ((TextView) activity.findViewById(R.id.tv_start_time)).setText("2019-03-01");
        ((TextView) activity.findViewById(R.id.tv_end_time)).setText("2019-03-31");
        // Submits the range now typed into the two date fields.
        activity.findViewById(R.id.btn_submit_analysis).performClick();
        // The March events have kinds 100, 200 and 100, which count as 火灾=2.0 and 抢险救援=1.0. Their
        // levels 2, 1 and 1 count as 1级=2.0 and 2级=1.0 on the next line.
        assertTrue(Wait.until(() -> "火灾=2.0,抢险救援=1.0".equals(slices(kinds))));
        assertEquals("1级=2.0,2级=1.0", slices(levels));
        assertEquals("31天", ((TextView) activity.findViewById(R.id.tv_daycount)).getText().toString());

        ((TextView) activity.findViewById(R.id.tv_start_time)).setText("2019-04-01");
        ((TextView) activity.findViewById(R.id.tv_end_time)).setText("2019-04-30");
        activity.findViewById(R.id.btn_submit_analysis).performClick();
        // April holds none of the seeded events, so both charts end up with no data.
        assertTrue(Wait.until(() -> kinds.getData() == null));
        assertNull(levels.getData());
    }

    private static String slices(PieChart chart) {
        // Returning "" for a chart with no data lets the waits compare strings without a null
        // check.
        if (chart.getData() == null) return "";
        PieDataSet set = chart.getData().getDataSet();
        StringBuilder sb = new StringBuilder();
        // A comma is written before every entry except the first; entry values are floats, so they
        // print as "2.0".
        for (PieEntry e : set.getValues()) sb.append(sb.length() > 0 ? "," : "").append(e.getLabel()).append('=').append(e.getValue());
        return sb.toString();
    }
}
