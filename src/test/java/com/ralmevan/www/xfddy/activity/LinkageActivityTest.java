/*
 * Drives the linkage screen of a dispatch group against the test back end and checks what its map
 * and timer show. setUp resets ImCloud, signs in U001 and creates a dispatch, whose returned group
 * id becomes the "account" extra. It then has U002 report a position before LinkageActivity is
 * built from that intent. The first test turns on the map and each layer checkbox, then counts the
 * on-screen markers by the class of the object attached to each. It then taps the car marker and
 * follows its popup to the video player. The second test opens a group that has no dispatch and
 * checks that the map still appears.
 */
package com.ralmevan.www.xfddy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.netease.nimlib.sdk.ImCloud;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.entity.CarInfo;
import com.ralmevan.www.xfddy.entity.KeyUnitMarker;
import com.ralmevan.www.xfddy.entity.LinkMemberLocationNew;
import com.ralmevan.www.xfddy.entity.WaterList;
import com.ralmevan.www.xfddy.html.PlayCarVideo;
import com.ralmevan.www.xfddy.im.SessionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: the linkage map shows the members' reported locations, the water sources, key units and the
 * dispatched cars around the fire; the elapsed time of the dispatch shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkageActivityTest {

    /**
     * Built fresh in setUp for each test; the second test ignores it and builds its own screen for
     * a different group.
     */
    private LinkageActivity activity;

    @Before
    public void setUp() {
        // Reset comes before sign-in and dispatch so that the group created below lives in a fresh
        // ImCloud state.
        ImCloud.reset();
        DispatchScreens.signIn("U001");
        // The returned id is the team session id opened below; the two numbers are the fire's
        // latitude and longitude, which the map centres around.
        String tid = DispatchScreens.dispatch("U001", 39.908823, 116.397470, "天安门", "F002", "");
        // the dispatched squadron leader reports where he is
        DispatchScreens.call("/app/user/updateUserAddress", "userId", "U002", "lat", "39.9061", "lng", "116.3990");
        // The intent is built the same way as in the second test and in other session tests: the
        // "account" extra names the team and the customization comes from SessionHelper.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkageActivity.class);
        intent.putExtra("account", tid);
        intent.putExtra("customization", SessionHelper.getTeamCustomization());
        // setup() runs create, start and resume, so views can be looked up straight away.
        activity = Robolectric.buildActivity(LinkageActivity.class, intent).setup().get();
    }

    @Test
    public void mapShowsMembersWaterKeyUnitsAndCarsAndTimeRuns() {
        TextView timer = (TextView) activity.findViewById(R.id.tv_timer);
        // The timer fills in asynchronously; a ':' in its text shows that an elapsed time has been
        // formatted, and Wait.until polls until then.
        assertTrue(Wait.until(() -> timer.getText().toString().contains(":")));

        ((CheckBox) activity.findViewById(R.id.iv_fire_map)).setChecked(true);
        // The map view is only looked up after the fire-map checkbox is on; the wait covers it
        // appearing later.
        assertTrue(Wait.until(() -> activity.findViewById(R.id.linkmap_mapview) != null));
        MapView map = (MapView) activity.findViewById(R.id.linkmap_mapview);
        ((CheckBox) activity.findViewById(R.id.btn_member_info)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.btn_water_info)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.btn_keyunit_info)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.btn_car_video)).setChecked(true);
        // U001 (this phone's fix) and U002 (reported above)
        assertTrue(Wait.until(() -> count(map, LinkMemberLocationNew.DataBean.class) == 2));
        // Lower bounds, because how many water sources, key units and cars fall on screen depends
        // on the server data near the fire, not only on this test.
        assertTrue(Wait.until(() -> count(map, WaterList.ListBean.class) >= 3));
        assertTrue(Wait.until(() -> count(map, KeyUnitMarker.DataBean.class) >= 2));
        assertTrue(Wait.until(() -> count(map, CarInfo.DataBean.class) >= 1));

        // tapping the car shows its address, and a channel opens its video
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.9031, 116.4016), 19));
        // The camera above is centred on the car's position, so after measuring and laying out at
        // 1080x1600 that position is drawn at pixel (540, 800), where the tap lands.
        map.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 1080, 1600);
        // A DOWN at time 0 and an UP at time 10 on the same point form a tap, not a drag, so the
        // map treats it as a marker click.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 540, 800, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 540, 800, 0));
        // The car popup is not in the activity's view tree, so every window root is scanned and
        // the last one holding tv_car_address is kept; if none holds it, window stays null and the
        // next line fails.
        View window = null;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.findViewById(R.id.tv_car_address) != null) window = root;
        }
        assertEquals("东城区东长安街1号", ((TextView) window.findViewById(R.id.tv_car_address)).getText().toString());
        window.findViewById(R.id.tv_channel_two).performClick();
        // A one-slot array lets the lambda keep the intent it found; each poll removes one started
        // intent, so polling goes on until the PlayCarVideo one turns up.
        Intent[] open = new Intent[1];
        assertTrue(Wait.until(() -> (open[0] = shadowOf(activity).getNextStartedActivity()) != null
                && PlayCarVideo.class.getName().equals(open[0].getComponent().getClassName())));
        // Clicking tv_channel_two gives a URL ending in "/2.m3u8", the channel number being the
        // last path part.
        assertTrue(open[0].getStringExtra("videoUrl").endsWith("/video/10001/2.m3u8"));
    }

    @Test
    public void mapOfAGroupWithoutDispatchOpensWithoutAFirePoint() {
        // a plain group made from the contacts has no dispatch, so no fire position
        String tid = DispatchScreens.call("/app/wim/createImGroup", "userId", "U001", "groupName", "值班组",
                "idArray", "U002").getAsJsonObject("data").get("groupId").getAsString();
        // Same intent as in setUp, but for the group created just above from U001 with U002 in
        // idArray.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkageActivity.class);
        intent.putExtra("account", tid);
        intent.putExtra("customization", SessionHelper.getTeamCustomization());
        LinkageActivity group = Robolectric.buildActivity(LinkageActivity.class, intent).setup().get();
        TextView title = (TextView) group.findViewById(R.id.tv_im_title);
        // The number in the title matches the two members, the creator plus the one id in idArray;
        // waiting for it shows the group loaded.
        assertTrue(Wait.until(() -> "协同作战(2)".contentEquals(title.getText())));

        ((CheckBox) group.findViewById(R.id.iv_fire_map)).setChecked(true);
        assertTrue(Wait.until(() -> group.findViewById(R.id.linkmap_mapview) != null));
        // isShown also needs every parent to be visible, so this checks that the map really opened
        // without a fire point rather than being hidden.
        assertTrue(group.findViewById(R.id.linkmap_mapview).isShown());
    }

    /**
     * Counts only the markers currently on screen whose attached object is an instance of type, so
     * the result depends on the camera; with no matching markers it is 0.
     */
    private static int count(MapView map, Class<?> type) {
        int n = 0;
        for (Marker m : map.getMap().getMapScreenMarkers()) if (type.isInstance(m.getObject())) n++;
        return n;
    }
}
