package com.ralmevan.www.xfddy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.netease.nimlib.sdk.ImCloud;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.Wait;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: choose the place, then brigades, stations and people on the tabs and start the dispatch: the
 * IM group holds them and the linkage screen opens; with nobody chosen the dispatch is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchActivityTest {

    private DispatchActivity activity;

    @Before
    public void setUp() {
        ImCloud.reset();
        DispatchScreens.signIn("U001");
        activity = Robolectric.buildActivity(DispatchActivity.class).setup().get();
    }

    @Test
    public void startsDispatchWithChosenBrigadeStationAndPerson() {
        pickThePlace();
        // pan the map to the fire's real spot near the seeded brigades (a pan at the same zoom moves the fire point)
        MapView map = (MapView) activity.findViewById(R.id.dispatch_mapview);
        map.getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30.2705, 120.170)));

        RecyclerView xf = (RecyclerView) activity.findViewById(R.id.recycler_dispatch_xf);
        RecyclerView nap = (RecyclerView) activity.findViewById(R.id.recycler_dispatch_nap);
        RecyclerView people = (RecyclerView) activity.findViewById(R.id.recycler_dispatch_member);
        assertTrue(Wait.until(() -> xf.getAdapter().getItemCount() > 0 && nap.getAdapter().getItemCount() > 0
                && people.getAdapter().getItemCount() > 0));
        DispatchScreens.clickRow(xf, 0);
        DispatchScreens.clickRow(nap, 0);
        DispatchScreens.clickRow(people, 0);

        ((Button) activity.findViewById(R.id.btn_dispatch)).performClick();
        assertTrue(Wait.until(() -> nextLinkage() != null));
        Intent linkage = nextLinkage();
        String tid = linkage.getStringExtra("account");
        assertNotNull(ImCloud.team(tid));
        assertTrue(ImCloud.isMember(tid, "U001"));
        // the brigade, the station's members and the chosen person are all in the group
        assertTrue(ImCloud.memberCount(tid) >= 4);
    }

    @Test
    public void refusesDispatchWithNobodyChosen() {
        ((Button) activity.findViewById(R.id.btn_dispatch)).performClick();
        assertEquals("请选择调派单位或人员", ShadowToast.getTextOfLatestToast());
        assertNull(nextLinkage());
    }

    @Test
    public void relocatingBeforeTheMapHasAFixOnlyResetsTheZoom() {
        AMap map = ((MapView) activity.findViewById(R.id.dispatch_mapview)).getMap();
        map.setMyLocationEnabled(false); // the map has no fix of its own yet
        map.moveCamera(CameraUpdateFactory.zoomTo(15));
        activity.findViewById(R.id.iv_dispatch_relocation).performClick();
        assertEquals(13, (int) map.getCameraPosition().zoom);
    }

    @Test
    public void cancellingAfterAPlaceIsPickedStopsPansFromRedrawingTheFirePoint() {
        pickThePlace();
        RecyclerView xf = (RecyclerView) activity.findViewById(R.id.recycler_dispatch_xf);
        assertTrue(Wait.until(() -> xf.getAdapter().getItemCount() > 0));

        SlidingUpPanelLayout panel = activity.findViewById(R.id.sliding_layout);
        settle(panel);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
        activity.findViewById(R.id.tv_cancle_dispatch).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AMap map = ((MapView) activity.findViewById(R.id.dispatch_mapview)).getMap();
        settle(panel);
        assertTrue(map.getMapScreenMarkers().isEmpty());
        // pans at the same zoom, which move the fire point while the panel shows
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30.2705, 120.170)));
        shadowOf(Looper.getMainLooper()).idle();
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30.2715, 120.171)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.getMapScreenMarkers().isEmpty());
    }

    /** Searches the place and picks it from the list. */
    private void pickThePlace() {
        ((SearchView) activity.findViewById(R.id.dispatch_searchView)).setQuery("天安门", false);
        activity.findViewById(R.id.btn_search).performClick();
        assertTrue(Wait.until(() -> popupList() != null && popupList().getCount() > 0));
        ListView places = popupList();
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
    }

    /** Lets the panel's slide run to its end, as the frames on a device would. */
    private void settle(SlidingUpPanelLayout panel) {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            panel.computeScroll();
        }
    }

    /** The place list of the address popup window, once it shows. */
    private ListView popupList() {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View list = root.findViewById(R.id.lv_water_address);
            if (list != null) return (ListView) list;
        }
        return null;
    }

    private Intent nextLinkage() {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && LinkageActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
    }
}
