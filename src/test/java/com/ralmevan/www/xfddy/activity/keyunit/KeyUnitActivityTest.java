/*
 * Tests KeyUnitActivity's list and map tabs: name search, the filter popup's squadron, type and
 * floor choices, and a unit that appears after the register page saves it. setUp signs in, enables
 * GPS on the shadow LocationManager and builds the activity. The default list holds four units
 * from the shared store. The helper openFilter opens a filter popup and waits for its squadron
 * rows. The helper team finds one squadron's checkbox, and the helper names joins the text of the
 * visible rows for contains checks.
 */
package com.ralmevan.www.xfddy.activity.keyunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.SearchView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.ralmevan.www.xfddy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.entity.KeyUnitMarker;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.activity.contact.ContactScreens;
import com.ralmevan.www.xfddy.html.AddUnit;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Json;
import stubserver.Store;

/**
 * Jobs: list key units and search them by name and the filter popup's choices; the map shows the units around the user as markers.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyUnitActivityTest {

    private KeyUnitActivity activity;

    @Before
    public void setUp() {
        ContactScreens.signIn();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Makes location lookups see the GPS provider as enabled.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity = Robolectric.buildActivity(KeyUnitActivity.class).setup().get();
    }

    @Test
    public void listsKeyUnitsAndSearchesByName() {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_keyunit_list);
        // The store's default page gives four units; only three are named below.
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 4));
        String shown = names(list);
        assertTrue(shown, shown.contains("星光购物中心") && shown.contains("东湖中学") && shown.contains("西溪化工仓库"));

        ((SearchView) activity.findViewById(R.id.search_keyunitlist)).setQuery("东湖", true);
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 1));
        assertTrue(names(list).contains("东湖中学"));
        // scrolling on adds no unfiltered units under the results
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_keyunit)).autoLoadmore();
        // The count must stay at 1 for the full two seconds; any appended rows would end the wait
        // with true and fail the assertion.
        assertFalse(Wait.until(() -> list.getAdapter().getItemCount() != 1, 2000));
    }

    @Test
    public void searchWithoutMatchKeepsTheListAndSaysSo() {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_keyunit_list);
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 4));
        ((SearchView) activity.findViewById(R.id.search_keyunitlist)).setQuery("没有这个单位", true);
        // A query with no match only toasts.
        assertTrue(Wait.until(() -> "未搜索到满足条件结果".equals(ShadowToast.getTextOfLatestToast())));
        // The previous four rows stay on screen.
        assertEquals(4, list.getAdapter().getItemCount());
        // the list keeps its paging: scrolling on asks for the next page, which is empty
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_keyunit)).autoLoadmore();
        // The next page comes back empty, which is reported by a toast while the rows stay.
        assertTrue(Wait.until(() -> "重点单位数据为空".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aUnitSavedOnTheRegisterPageShowsInTheListOnReturn() {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_keyunit_list);
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 4));
        // Creates the location helper's instance with the application before the register page is
        // built.
        LocationManagerUtils.getInstance(RuntimeEnvironment.getApplication());
        AddUnit page = Robolectric.buildActivity(AddUnit.class).setup().get();
        WebView web = page.getSafeWebView();
        Store store = TestServer.start().store();
        try {
            // the page saves the unit on the server, then says so
            synchronized (store) {
                store.table("keyUnits").add(Json.obj("unitId", "K009", "unitName", "南湖宾馆", "orgName", "城东消防一中队"));
            }
            // Feeds the page's alert the text "register1" followed by the new unit id; the
            // JsResult's confirm callback does nothing.
            shadowOf(web).getWebChromeClient().onJsAlert(web, shadowOf(web).getLastLoadedUrl(), "register1K009",
                    new JsResult(r -> { }));
            // The list is expected to reload and show the fifth unit.
            assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 5));
            assertTrue(names(list).contains("南湖宾馆"));
        } finally {
            synchronized (store) {
                // Runs in finally so that later tests see four units again even when an assertion
                // above fails.
                store.remove("keyUnits", "unitId", "K009");
            }
        }
    }

    @Test
    public void mapShowsNearbyUnitsAsMarkers() {
        // Checking the activity's checkbox switches the pager to the map page, at index 1.
        activity.mCheckBox.setChecked(true);
        assertEquals(1, activity.mViewPager.getCurrentItem());
        final MapView map = (MapView) activity.findViewById(R.id.map_keyunit);
        // The seeded units within 5 km of the user's position.
        assertTrue(Wait.until(() -> map.getMap().getMapScreenMarkers().size() == 4));
        List<String> names = new ArrayList<>();
        for (Marker m : map.getMap().getMapScreenMarkers()) {
            // Each marker carries its unit's data bean as its object.
            names.add(((com.ralmevan.www.xfddy.entity.KeyUnitMarker.DataBean) m.getObject()).getUnitName());
        }
        assertTrue(names.toString(), names.contains("星光购物中心") && names.contains("东湖中学") && names.contains("西溪化工仓库"));
    }

    @Test
    public void theFilterPopupNarrowsTheSearchOnTheListAndTheMap() {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_keyunit_list);
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 4));
        SearchView search = (SearchView) activity.findViewById(R.id.search_keyunitlist);
        // A squadron chosen before searching narrows "中学" to the one school under that squadron.
        team(openFilter(R.id.iv_select_rule), "城西消防中队").setChecked(true);
        search.setQuery("中学", true);
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 1 && names(list).contains("西溪中学")));

        View pop = openFilter(R.id.iv_select_rule);
        team(pop, "城西消防中队").setChecked(true);
        // Reset clears the squadron choice again.
        pop.findViewById(R.id.tv_search_reset).performClick();
        assertFalse(team(pop, "城西消防中队").isChecked());
        ((CheckBox) pop.findViewById(R.id.cb_three)).setChecked(true);
        // The floor choice is toggled by a click and is checked below by its white text rather
        // than by a checked state.
        pop.findViewById(R.id.cb_eight).performClick();
        // Confirms the popup, so the next search carries the type and the floor.
        pop.findViewById(R.id.tv_search_sure).performClick();
        // Reopened before the search, the popup shows the type and the floor that the search will send.
        View again = openFilter(R.id.iv_select_rule);
        assertTrue(((CheckBox) again.findViewById(R.id.cb_three)).isChecked());
        assertEquals(android.graphics.Color.WHITE, ((android.widget.TextView) again.findViewById(R.id.cb_eight)).getCurrentTextColor());
        search.setQuery("中", true);
        // With type and floor set but no squadron, "中" matches one unit.
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 1 && names(list).contains("东湖中学")));

        activity.mCheckBox.setChecked(true);
        final MapView map = (MapView) activity.findViewById(R.id.map_keyunit);
        assertTrue(Wait.until(() -> map.getMap().getMapScreenMarkers().size() == 4));
        // The map has its own filter popup, opened here and waited on like the list's.
        openFilter(R.id.iv_map_rule);
        SearchView mapSearch = (SearchView) activity.findViewById(R.id.search_keyunitmap);
        mapSearch.setQuery("东湖中学", true);
        assertTrue(Wait.until(() -> map.getMap().getMapScreenMarkers().size() == 1));
        // A search by name leaves one marker, whose bean carries the id K002.
        assertEquals("K002", ((KeyUnitMarker.DataBean) map.getMap().getMapScreenMarkers().get(0).getObject()).getId());
        mapSearch.setQuery("没有这个单位", true);
        assertTrue(Wait.until(() -> "未搜索到满足条件结果".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Opens the filter popup and waits for the squadron names under 编队. */
    private View openFilter(int rule) {
        activity.findViewById(rule).performClick();
        // Reads the last popup shown through the application's shadow.
        final View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        final RecyclerView teams = (RecyclerView) pop.findViewById(R.id.recycler_team);
        // A reopened popup still holds the names, so the wait is for the new answer's header.
        assertTrue(Wait.until(() -> teams.getAdapter().getItemCount() == 2
                && pop.findViewById(R.id.text_unit).getVisibility() == View.VISIBLE));
        return pop;
    }

    private static CheckBox team(View pop, String name) {
        for (View row : ContactScreens.rows((RecyclerView) pop.findViewById(R.id.recycler_team))) {
            // Returns the checkbox of the first row whose text contains the name. It throws
            // AssertionError carrying the name when none does, which fails the test.
            if (ContactScreens.text(row).contains(name)) return (CheckBox) row.findViewById(R.id.cb_team);
        }
        throw new AssertionError(name);
    }

    private static String names(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        // The row texts are joined without a separator, so a contains check can match text that
        // runs across two rows.
        for (View row : ContactScreens.rows(list)) sb.append(ContactScreens.text(row));
        return sb.toString();
    }
}
