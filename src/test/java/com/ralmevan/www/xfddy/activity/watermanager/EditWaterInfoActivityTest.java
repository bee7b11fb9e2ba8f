/*
 * Drives the water source edit form against a stub server that is started and stopped around each
 * test. The first test loads SH-001 by id, changes its code and person in charge, and moves it on
 * the location map. It saves, then places the device at the new point so its marker sits in the
 * map centre. Tapping there opens the info window, which marks the source unusable and then
 * deletes it. The second test adds and removes pictures through the form's grid. Each such change
 * goes to the server at once, and a code typed but not yet saved stays in the form.
 */
package com.ralmevan.www.xfddy.activity.watermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * Job: edit a water source's details, move its location on the map, mark it unusable and delete
 * it; the list follows each change.
 */
@RunWith(RobolectricTestRunner.class)
public class EditWaterInfoActivityTest {

    /**
     * Holds the photo file for the picture test; removed after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Started in setUp and stopped in tearDown; the tests read stored sources through it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = WaterScreens.start();
    }

    @After
    public void tearDown() {
        System.clearProperty("picture.files");
        WaterScreens.stop(server);
    }

    @Test
    public void editsMovesMarksUnusableAndDeletes() {
        // The record's id is what the form takes, through the waterId extra below.
        JsonObject sh = WaterScreens.water(server, "code", "SH-001");
        String id = sh.get("id").getAsString();
        EditWaterInfoActivity form = Robolectric.buildActivity(EditWaterInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditWaterInfoActivity.class).putExtra("waterId", id)).setup().get();
        EditText code = form.findViewById(R.id.et_waternumber);
        // Waits until the form has been filled from the server before any field is typed into.
        assertTrue(Wait.until(() -> "SH-001".equals(code.getText().toString())));
        code.setText("SH-009");
        ((EditText) form.findViewById(R.id.et_chargeperson)).setText("王强");

        // Move it: the location map opens on its point; drag, confirm the new centre.
        WaterScreens.click(form.findViewById(R.id.ll_waterlocation));
        Intent open = shadowOf(form).getNextStartedActivity();
        EditWaterLocationActivity picker = Robolectric.buildActivity(EditWaterLocationActivity.class, open).setup().get();
        WaterScreens.settle();
        // Drags by 80 and -40 pixels; opposite in both axes to a zero move, so both coordinates
        // should change.
        WaterScreens.drag((MapView) picker.findViewById(R.id.location_map), 80, -40);
        WaterScreens.settle();
        WaterScreens.click(picker.findViewById(R.id.btn_add_sure));
        double lat = Double.parseDouble(((EditText) form.findViewById(R.id.et_latitude)).getText().toString());
        double lng = Double.parseDouble(((EditText) form.findViewById(R.id.et_longitude)).getText().toString());
        // Both latitude and longitude must differ from the stored values, not just one.
        assertTrue(lat != sh.get("lat").getAsDouble() && lng != sh.get("lng").getAsDouble());

        // Saving closes the form after the server accepts it; the stored record is then checked by
        // id, since its code has changed.
        WaterScreens.click(form.findViewById(R.id.btn_editpicupload));
        assertTrue(Wait.until(form::isFinishing));
        JsonObject edited = WaterScreens.water(server, "id", id);
        assertEquals("SH-009", edited.get("code").getAsString());
        assertEquals("王强", edited.get("chargePerson").getAsString());
        assertEquals(lat, edited.get("lat").getAsDouble(), 1e-9);

        // The list shows it at its new place (the device stands there, so it is in the map's middle).
        WaterScreens.placeDevice(lat, lng);
        WaterManagerActivity list = Robolectric.buildActivity(WaterManagerActivity.class).setup().get();
        MapView map = list.findViewById(R.id.watermap);
        assertTrue(Wait.until(() -> WaterScreens.codes(map).contains("SH-009")));
        // Lets the map finish drawing its markers before the centre is tapped.
        WaterScreens.settle();

        // Mark it unusable from its marker's window.
        WaterScreens.tapCentre(map);
        // The marker tap shows a popup window; its content view holds the source's details and
        // action buttons.
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("水源编号：SH-009", ((TextView) window.findViewById(R.id.tv_bianhao)).getText().toString());
        WaterScreens.click(window.findViewById(R.id.iv_water_setting));
        TextView state = window.findViewById(R.id.tv_statue);
        assertTrue(Wait.until(() -> "状态：不可用".equals(state.getText().toString())));
        // The change is stored, not just shown: usableState 0 on the server.
        assertEquals("0", WaterScreens.water(server, "id", id).get("usableState").getAsString());

        // Delete it.
        WaterScreens.click(window.findViewById(R.id.iv_water_del));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Wait.until(() -> !WaterScreens.codes(map).contains("SH-009")));
        assertNull(WaterScreens.water(server, "id", id));
        // Other sources stay on the map, so the marker vanished because of the delete and not
        // because the map was emptied.
        assertFalse(WaterScreens.codes(map).isEmpty());
    }

    @Test
    public void addsAndRemovesPictures() throws Exception {
        File photo = folder.newFile("well.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        System.setProperty("picture.files", photo.getAbsolutePath());
        // XHS-001 is seeded with one picture, whose id is kept to check later that the right one
        // was deleted.
        JsonObject hydrant = WaterScreens.water(server, "code", "XHS-001");
        String id = hydrant.get("id").getAsString();
        String firstPicture = hydrant.getAsJsonArray("images").get(0).getAsJsonObject().get("id").getAsString();
        EditWaterInfoActivity form = Robolectric.buildActivity(EditWaterInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditWaterInfoActivity.class).putExtra("waterId", id)).setup().get();
        GridView grid = form.findViewById(R.id.water_picupload_gridview);
        // Two cells: the one stored picture plus the add cell.
        assertTrue(Wait.until(() -> grid.getAdapter().getCount() == 2));
        EditText code = form.findViewById(R.id.et_waternumber);
        // Typed but not saved, to check that reloading the pictures does not overwrite it.
        code.setText("XHS-002");

        // A tap on the grid picks a photo, which is uploaded and shown after the reload; the
        // unsaved code typed before it stays in the form.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertTrue(Wait.until(() -> grid.getAdapter().getCount() == 3));
        assertEquals("XHS-002", code.getText().toString());
        // The server holds 2 images before the form is saved, so the upload does not wait for the
        // save button.
        assertEquals(2, WaterScreens.water(server, "id", id).getAsJsonArray("images").size());

        // The first picture's delete button removes it.
        ViewGroup cell = (ViewGroup) grid.getAdapter().getView(0, null, grid)
                .findViewById(R.id.item_stationmanager_picupload_imgwithdelbtn);
        // Child 1 of the picture cell is its delete button.
        cell.getChildAt(1).performClick();
        assertTrue(Wait.until(() -> grid.getAdapter().getCount() == 2));
        assertTrue(Wait.until(() -> WaterScreens.water(server, "id", id).getAsJsonArray("images").size() == 1));
        // The remaining image must be the newly added one, not the first picture.
        assertNotEquals(firstPicture, WaterScreens.water(server, "id", id).getAsJsonArray("images")
                .get(0).getAsJsonObject().get("id").getAsString());

        WaterScreens.click(form.findViewById(R.id.btn_editpicupload));
        assertTrue(Wait.until(form::isFinishing));
        // The code typed before the picture changes is what gets saved.
        assertEquals("XHS-002", WaterScreens.water(server, "id", id).get("code").getAsString());
    }
}
