package com.ralmevan.www.xfddy.activity.watermanager;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.ralmevan.www.xfddy.entity.User;
import com.ralmevan.www.xfddy.entity.WaterList;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Test support for the water source screens. Each test gets its own stand-in server with fresh seed
 * data (the jobs add, edit and delete seeded water sources), the seeded brigade user U001 signed in,
 * and the device (location stand-in) placed at water source SH-001.
 */
final class WaterScreens {

    private static String previousServer;

    private WaterScreens() {
    }

    static StubServer start() {
        StubServer server = new StubServer();
        int port;
        try {
            port = server.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        previousServer = System.getProperty("xfddy.server");
        System.setProperty("xfddy.server", "http://127.0.0.1:" + port);
        User user = new User();
        user.setUserId("U001");
        user.setUserType("xf");
        MyApplication.user = user;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        JsonObject sh = water(server, "code", "SH-001");
        placeDevice(sh.get("lat").getAsDouble(), sh.get("lng").getAsDouble());
        return server;
    }

    static void stop(StubServer server) {
        server.stop();
        if (previousServer == null) System.clearProperty("xfddy.server");
        else System.setProperty("xfddy.server", previousServer);
    }

    /** Puts the device at the point, as the last fix too (earlier screens have located it). */
    static void placeDevice(double lat, double lng) {
        System.setProperty("amap.lat", String.valueOf(lat));
        System.setProperty("amap.lng", String.valueOf(lng));
        LocationManagerUtils.getInstance(RuntimeEnvironment.getApplication());
        LocationManagerUtils.locationInfo.setLat(lat);
        LocationManagerUtils.locationInfo.setLng(lng);
    }

    /** Taps a view once the main looper has run (ButterKnife drops taps that come too fast). */
    static void click(View v) {
        idle();
        v.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets late replies (a list asked twice by location and camera) arrive. */
    static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            idle();
            SystemClock.sleep(20);
        }
    }

    /** The codes of the water sources drawn on the map. */
    static List<String> codes(MapView map) {
        List<String> out = new ArrayList<>();
        for (Marker m : map.getMap().getMapScreenMarkers()) {
            if (m.getObject() instanceof WaterList.ListBean) out.add(((WaterList.ListBean) m.getObject()).getCode());
        }
        java.util.Collections.sort(out);
        return out;
    }

    /** Drags the map by dx, dy pixels, as a finger does. */
    static void drag(MapView map, float dx, float dy) {
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    /** Taps the middle of the map. */
    static void tapCentre(MapView map) {
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The water source row the server keeps, or null. */
    static JsonObject water(StubServer server, String field, String value) {
        synchronized (server.store()) {
            return server.store().find("waters", field, value);
        }
    }
}
