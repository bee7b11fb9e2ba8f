/*
 * Drives the add-water-source form against a stub server that WaterScreens starts before each test
 * and stops after it. The main test types a code and taps two options. It picks a place by
 * dragging the location map and confirming its centre, then adds a photo named through the
 * picture.files property. On submit the source must be stored with those values and appear as a
 * marker on the water map. The second test leaves the code empty and checks that nothing is sent.
 */
package com.ralmevan.www.xfddy.activity.watermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.amap.api.maps.MapView;
import com.google.gson.JsonObject;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * Job: add a water source with its place picked on the map and a photo; it then shows in the list.
 * A required field left empty is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AddWaterInfoActivityTest {

    /**
     * JUnit creates and deletes this folder around each test, so the photo file never outlives it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set in setUp and stopped in tearDown; each test reads the stored waters through it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = WaterScreens.start();
    }

    @After
    public void tearDown() {
        // Cleared before the server stops so the photo path set by a test cannot reach the next
        // one.
        System.clearProperty("picture.files");
        WaterScreens.stop(server);
    }

    @Test
    public void addsSourcePlacedOnMapWithPhotoAndListShowsIt() throws Exception {
        File photo = folder.newFile("hydrant.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The picture picker is pointed at this file through the system property before the form
        // is built.
        System.setProperty("picture.files", photo.getAbsolutePath());

        AddWaterInfoActivity form = Robolectric.buildActivity(AddWaterInfoActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_waternumber)).setText("XHS-100");
        // The stored type and settingForm checked after submit reflect these two taps.
        WaterScreens.click(form.findViewById(R.id.tv_one));
        WaterScreens.click(form.findViewById(R.id.tv_five));

        // The place: open the map, drag it a little away from the device, confirm its centre.
        WaterScreens.click(form.findViewById(R.id.ll_waterlocation));
        Intent open = shadowOf(form).getNextStartedActivity();
        WaterLocationMapActivity picker = Robolectric.buildActivity(WaterLocationMapActivity.class, open).setup().get();
        // Lets pending main-looper work run so the map is ready before it is dragged and again
        // before its centre is read.
        WaterScreens.settle();
        // Drags the map by -120 and 60 pixels so its centre, and so the confirmed point, moves.
        WaterScreens.drag((MapView) picker.findViewById(R.id.location_map), -120, 60);
        WaterScreens.settle();
        WaterScreens.click(picker.findViewById(R.id.btn_add_sure));
        // Confirming finishes the picker at once and fills the form's latitude and longitude
        // fields.
        assertTrue(picker.isFinishing());
        String lat = ((EditText) form.findViewById(R.id.et_latitude)).getText().toString();
        String lng = ((EditText) form.findViewById(R.id.et_longitude)).getText().toString();
        JsonObject sh = WaterScreens.water(server, "code", "SH-001");
        // The picked longitude must differ from that of seeded source SH-001, showing the
        // confirmed point is a new one.
        assertNotEquals(sh.get("lng").getAsString(), lng);

        // The photo: the add cell of the picture grid opens the picker.
        RecyclerView pictures = form.findViewById(R.id.water_recycler);
        // The grid's first cell is the add cell; after the pick it holds the photo plus the add
        // cell, hence 2.
        WaterScreens.click(pictures.getChildAt(0).findViewById(R.id.iv_grid_pic));
        assertTrue(Wait.until(() -> pictures.getAdapter().getItemCount() == 2));

        WaterScreens.click(form.findViewById(R.id.btn_waterpicupload));
        // The form closes only after the server accepts the submit, so waiting on isFinishing
        // covers the upload.
        assertTrue(Wait.until(form::isFinishing));
        JsonObject added = WaterScreens.water(server, "code", "XHS-100");
        assertEquals("2", added.get("type").getAsString());
        assertEquals("地上", added.get("settingForm").getAsString());
        // The stored latitude must match the form's text to within 1e-9 after parsing.
        assertEquals(Double.parseDouble(lat), added.get("lat").getAsDouble(), 1e-9);
        assertEquals(1, added.getAsJsonArray("images").size());

        WaterManagerActivity list = Robolectric.buildActivity(WaterManagerActivity.class).setup().get();
        MapView map = list.findViewById(R.id.watermap);
        // A new list screen loads markers from the server, so the code appears only if the add was
        // stored.
        assertTrue(Wait.until(() -> WaterScreens.codes(map).contains("XHS-100")));
    }

    @Test
    public void emptyCodeIsRefused() {
        AddWaterInfoActivity form = Robolectric.buildActivity(AddWaterInfoActivity.class).setup().get();
        WaterScreens.click(form.findViewById(R.id.tv_two));
        WaterScreens.click(form.findViewById(R.id.tv_five));
        WaterScreens.click(form.findViewById(R.id.btn_waterpicupload));
        // The empty code is caught before sending: a toast, the form stays open and the store
        // keeps its 5 seeded sources.
        assertEquals("水源编号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(5, server.store().table("waters").size());
    }
}
