/*
 * Builds web page activities and reads the URL each one's web view last loaded, to check that
 * routes carry the signed-in user's id, the fixed location or the passed video address. The
 * sharing test fakes navigation by pushing history entries and calling the page's WebViewClient,
 * which shows or hides the share button. It then sends the current page to the IM team made by a
 * dispatch. The car test takes the video intent from a car info window's channel button and feeds
 * it to the player page.
 */
package com.ralmevan.www.xfddy.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.netease.nimlib.sdk.ImCloud;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.activity.DispatchScreens;
import com.ralmevan.www.xfddy.adapter.CarInfoAdapter;
import com.ralmevan.www.xfddy.entity.CarInfo;
import com.ralmevan.www.xfddy.activity.contact.ContactScreens;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: the chemicals page and the car video pages open with the user's values.
 */
@RunWith(RobolectricTestRunner.class)
public class ChemicalsAndCarVideoTest {

    @Before
    public void setUp() {
        ContactScreens.signIn();
        LocationManagerUtils.getInstance(RuntimeEnvironment.getApplication());
        // These coordinates reappear unchanged in the car page route.
        LocationManagerUtils.locationInfo.setLat(39.9031);
        LocationManagerUtils.locationInfo.setLng(116.4016);
    }

    @Test
    public void pagesOpenWithTheUsersValues() {
        assertTrue(url(Chemicals.class, new Intent()).endsWith("#/chemicals/U001"));
        assertTrue(url(PoliceHistroy.class, new Intent()).endsWith("#/policehistroy/U001"));
        assertTrue(url(CarVideo.class, new Intent()).endsWith("#/car/U001/39.9031/116.4016"));
        String video = "http://127.0.0.1/video/10001/2.m3u8";
        // The player loads the passed address as it is, so the whole URL is compared.
        assertEquals(video, url(PlayCarVideo.class, new Intent().putExtra("videoUrl", video)));
    }

    @Test
    public void aChemicalOpenedInThePageCanBeSharedToAGroup() {
        ImCloud.reset();
        DispatchScreens.signIn("U001");
        // The dispatch makes a team named after the place and returns its id, and the share must
        // reach that team.
        String tid = DispatchScreens.dispatch("U001", 39.908823, 116.397470, "天安门", "F002", "");
        Chemicals page = Robolectric.buildActivity(Chemicals.class).setup().get();
        TextView share = page.findViewById(R.id.tv_web_right);
        WebView web = page.getSafeWebView();
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        // A history entry plus the visited-history callback is how the page learns of navigation
        // here; on the start page the share button stays hidden.
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, shadowOf(web).getLastLoadedUrl(), false);
        assertEquals(View.GONE, share.getVisibility());

        String chemical = "https://app.example/h5/index/#/chemical/U001/7664-93-9";
        shadowOf(web).pushEntryToHistory(chemical);
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, chemical, false);
        assertEquals(View.VISIBLE, share.getVisibility());
        assertEquals("分享", share.getText().toString());

        // The team list fills in the background, so tapping share before it has rows would open an
        // empty popup.
        assertTrue(Wait.until(() -> page.allTeams.size() > 0));
        share.performClick();
        RecyclerView groups = null;
        // The share popup sits in its own window, so every window root is searched for the group
        // list.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.findViewById(R.id.recycler_sharegroup) != null) groups = root.findViewById(R.id.recycler_sharegroup);
        }
        int mine = 0;
        while (!tid.equals(page.allTeams.get(mine).getGroupId())) mine++;
        View row = ContactScreens.rows(groups).get(mine);
        assertEquals("天安门", ((TextView) row.findViewById(R.id.tv_group_name)).getText().toString());
        row.findViewById(R.id.tv_group_name).performClick();
        // Tapping a group name sends the page's current address as the team's first message.
        assertEquals(chemical, ImCloud.teamMessages(tid).get(0).getContent());

        page.findViewById(R.id.iv_web_back).performClick();
        // Going back leaves the chemical page, so the share button hides again.
        assertEquals(View.GONE, share.getVisibility());
    }

    @Test
    public void carChannelOpensItsVideo() {
        Activity map = Robolectric.buildActivity(Activity.class).setup().get();
        CarInfo.DataBean car = new CarInfo.DataBean();
        car.setGpsCode("10001");
        car.setStatus("1");
        car.setOrgName("城东消防一中队");
        car.setFunction("水罐车");
        // The marker only carries the car object; the adapter builds the info window from it.
        Marker marker = new Marker(null, new MarkerOptions());
        marker.setObject(car);
        View window = new CarInfoAdapter(map).getInfoWindow(marker);
        assertEquals("10001", ((TextView) window.findViewById(R.id.tv_car_code)).getText().toString());

        window.findViewById(R.id.tv_channel_two).performClick();
        Intent[] open = new Intent[1];
        // The one-slot array lets the lambda keep the intent it took, since a second call would
        // return the next one.
        assertTrue(Wait.until(() -> (open[0] = shadowOf(map).getNextStartedActivity()) != null));
        assertEquals(PlayCarVideo.class.getName(), open[0].getComponent().getClassName());
        assertTrue(open[0].getStringExtra("videoUrl").endsWith("/video/10001/2.m3u8"));
        assertTrue(url(PlayCarVideo.class, open[0]).endsWith("/video/10001/2.m3u8"));
    }

    /**
     * setup runs the activity's start lifecycle, after which the shadow web view reports the last
     * URL the page asked to load.
     */
    private static String url(Class<? extends BaseWebviewActivity> page, Intent intent) {
        Activity a = Robolectric.buildActivity(page, intent).setup().get();
        BaseWebviewActivity web = (BaseWebviewActivity) a;
        String url = shadowOf(web.getSafeWebView()).getLastLoadedUrl();
        return url;
    }
}
