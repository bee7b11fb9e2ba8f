/*
 * Checks the station photo grid for user U103's station N002. It grants the storage permissions
 * and writes a small picture file, then names it in the picture.files property before the screen
 * is built. Tapping the add cell uploads that file and adds a cell. The bytes are then fetched
 * back from the address the server answered with. Tapping an image opens a viewer activity
 * registered only in the test package manager. Deleting the first photo must remove it on the
 * server, and the new photo, shifted one place, must still open as itself.
 */
package com.ralmevan.www.xfddy.activity.stationmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.view.ImageviewWithDelBtn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Station photos: a picked picture is uploaded to the station, and a photo's delete button removes
 * it from the station.
 */
@RunWith(RobolectricTestRunner.class)
public class StationPicUploadActivityTest {

    /**
     * The picture path is set as a JVM-wide system property; clearing it keeps it from reaching
     * later tests in the same run.
     */
    @After
    public void tearDown() {
        System.clearProperty("picture.files");
    }

    /**
     * Reads station N002's image array straight from the server store, so each call sees the
     * current server state.
     */
    private static JsonArray images() {
        return TestServer.start().store().find("naps", "napId", "N002").getAsJsonArray("images");
    }

    @Test
    public void photoIsUploadedAndRemoved() throws Exception {
        StationScreens.signIn("U103");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "front-door.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Four known bytes; the same array is compared after the download to prove the upload
            // kept the content.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        System.setProperty("picture.files", photo.getAbsolutePath());
        // The station may be seeded with photos, so every position below is counted from this
        // starting size.
        int before = images().size();

        StationPicUploadActivity a = Robolectric.buildActivity(StationPicUploadActivity.class).setup().get();
        GridView grid = (GridView) a.findViewById(R.id.stationmanager_picupload_gridview);
        // One cell more than the stored photos: the extra last cell is the add button, at index
        // `before`.
        assertTrue(Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == before + 1));

        // the last cell adds a picture
        a.onItemClick(grid, null, before, before);
        assertTrue(Wait.until(() -> grid.getAdapter().getCount() == before + 2));
        // The upload is appended, so the new image sits at index `before` in the server's array.
        JsonObject added = images().get(before).getAsJsonObject();
        assertEquals("front-door.jpg", added.get("filename").getAsString());
        // the server shows the picture at the address it answered with
        try (InputStream in = new URL(added.get("onlineUrl").getAsString()).openStream()) {
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9}, in.readAllBytes());
        }

        // the new photo opens in the viewer
        ComponentName viewer = new ComponentName("viewer", "viewer.Viewer");
        IntentFilter pictures = new IntentFilter(Intent.ACTION_VIEW);
        pictures.addCategory(Intent.CATEGORY_DEFAULT);
        pictures.addDataScheme("http");
        pictures.addDataType("image/*");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(viewer, pictures);
        // Child 0 of the cell is the image and child 1 its delete button, as used below.
        StationScreens.click(photo(grid, before).getChildAt(0));
        assertEquals(added.get("onlineUrl").getAsString(), viewed(a));

        // the first photo's delete button removes it from the station, once the server has
        String firstId = images().get(0).getAsJsonObject().get("id").getAsString();
        // Deletes the photo at position 0, which the server must remove before the grid shrinks.
        StationScreens.click(photo(grid, 0).getChildAt(1));
        // Back to one cell over the stored count: the removed photo is gone and the add cell
        // remains.
        assertTrue(Wait.until(() -> grid.getAdapter().getCount() == before + 1));
        assertEquals(before, images().size());
        // The deleted id must no longer appear anywhere in the station's images.
        for (int i = 0; i < images().size(); i++) {
            assertTrue(!firstId.equals(images().get(i).getAsJsonObject().get("id").getAsString()));
        }
        // and the new photo, now one place up, still opens as itself
        StationScreens.click(photo(grid, before - 1).getChildAt(0));
        assertEquals(added.get("onlineUrl").getAsString(), viewed(a));
    }

    /**
     * Returns the data URI of the last started activity, or null if none was started, so a missing
     * start fails the comparison and does not throw.
     */
    private static String viewed(StationPicUploadActivity a) {
        Intent shown = shadowOf(a).getNextStartedActivity();
        return shown == null ? null : shown.getDataString();
    }

    /**
     * Asks the adapter for a fresh view at the position with no recycled view. The click then runs
     * the listeners the adapter binds for that position, and needs no layout pass.
     */
    private static ImageviewWithDelBtn photo(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        return (ImageviewWithDelBtn) cell.findViewById(R.id.item_stationmanager_picupload_imgwithdelbtn);
    }
}
