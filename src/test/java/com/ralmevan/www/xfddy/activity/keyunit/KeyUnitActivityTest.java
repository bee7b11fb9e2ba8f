package com.ralmevan.www.xfddy.activity.keyunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.SearchView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.TestServer;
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
 * Jobs: list key units and search them by name; the map shows the units around the user as markers.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyUnitActivityTest {

    private KeyUnitActivity activity;

    @Before
    public void setUp() {
        ContactScreens.signIn();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity = Robolectric.buildActivity(KeyUnitActivity.class).setup().get();
    }

    @Test
    public void listsKeyUnitsAndSearchesByName() {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_keyunit_list);
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 3));
        String shown = names(list);
        assertTrue(shown, shown.contains("星光购物中心") && shown.contains("东湖中学") && shown.contains("西溪化工仓库"));

        ((SearchView) activity.findViewById(R.id.search_keyunitlist)).setQuery("中学", true);
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 1));
        assertTrue(names(list).contains("东湖中学"));
    }

    @Test
    public void searchWithoutMatchKeepsTheListAndSaysSo() {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_keyunit_list);
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 3));
        ((SearchView) activity.findViewById(R.id.search_keyunitlist)).setQuery("没有这个单位", true);
        assertTrue(Wait.until(() -> "未搜索到满足条件结果".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aUnitSavedOnTheRegisterPageShowsInTheListOnReturn() {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_keyunit_list);
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 3));
        LocationManagerUtils.getInstance(RuntimeEnvironment.getApplication());
        AddUnit page = Robolectric.buildActivity(AddUnit.class).setup().get();
        WebView web = page.getSafeWebView();
        Store store = TestServer.start().store();
        try {
            // the page saves the unit on the server, then says so
            synchronized (store) {
                store.table("keyUnits").add(Json.obj("unitId", "K009", "unitName", "南湖宾馆", "orgName", "城东消防一中队"));
            }
            shadowOf(web).getWebChromeClient().onJsAlert(web, shadowOf(web).getLastLoadedUrl(), "register1K009",
                    new JsResult(r -> { }));
            assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 4));
            assertTrue(names(list).contains("南湖宾馆"));
        } finally {
            synchronized (store) {
                store.remove("keyUnits", "unitId", "K009");
            }
        }
    }

    @Test
    public void mapShowsNearbyUnitsAsMarkers() {
        activity.mCheckBox.setChecked(true);
        assertEquals(1, activity.mViewPager.getCurrentItem());
        final MapView map = (MapView) activity.findViewById(R.id.map_keyunit);
        // The seeded units within 5 km of the user's position.
        assertTrue(Wait.until(() -> map.getMap().getMapScreenMarkers().size() == 3));
        List<String> names = new ArrayList<>();
        for (Marker m : map.getMap().getMapScreenMarkers()) {
            names.add(((com.ralmevan.www.xfddy.entity.KeyUnitMarker.DataBean) m.getObject()).getUnitName());
        }
        assertTrue(names.toString(), names.contains("星光购物中心") && names.contains("东湖中学") && names.contains("西溪化工仓库"));
    }

    private static String names(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (View row : ContactScreens.rows(list)) sb.append(ContactScreens.text(row));
        return sb.toString();
    }
}
