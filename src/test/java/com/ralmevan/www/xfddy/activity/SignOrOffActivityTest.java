package com.ralmevan.www.xfddy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.activity.stationmanager.StationScreens;
import com.ralmevan.www.xfddy.fragment.HistroySignFragment;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;
import com.ralmevan.www.xfddy.utils.TimeUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signing in and out at the station: accepted only from inside the station's sign range.
 * 赵丽 (U102) belongs to 东湖社区微型消防站, whose rule is 300 m around the station's point; 55 m
 * north of it is inside.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOrOffActivityTest {

    private static String shown(SignOrOffActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Puts the device dLat degrees north of the user's station, lets the location stand-in report it,
     * and builds the screen.
     */
    private static ActivityController<SignOrOffActivity> openAt(String userId, double dLat) {
        AttendScreens.signIn(userId);
        JsonObject nap = TestServer.start().store().find("naps", "napId", TestServer.start().store().user(userId).get("orgId").getAsString());
        System.setProperty("amap.lat", String.valueOf(nap.get("lat").getAsDouble() + dLat));
        System.setProperty("amap.lng", nap.get("lng").getAsString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManagerUtils.getInstance(RuntimeEnvironment.getApplication()).startLocaiton();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(SignOrOffActivity.class);
    }

    private static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void signInThenOutInsideTheRangeAndTheHistoryShowsBoth() {
        SignOrOffActivity a = openAt("U102", 0.0005).setup().get();
        assertEquals("东湖社区微型消防站", shown(a, R.id.tv_sign_station));
        // The screen asks for the sign info and the range at once; a sign info answering last shows
        // "未进入签到范围" again, until the screen's range check 5 s later answers.
        assertTrue(Wait.until(() -> "签到".equals(shown(a, R.id.tv_signstatue))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(Wait.until(() -> "已进入签到范围".equals(shown(a, R.id.tv_location_range))));

        a.findViewById(R.id.ll_sign).performClick();
        assertTrue(Wait.until(() -> shown(a, R.id.tv_worktime).startsWith("签到:")));
        confirm();
        JsonObject record = TestServer.start().store().find("attendance", "userId", "U102");
        assertEquals(TimeUtil.getCurrentTime("yyyy-MM-dd"), record.get("checkDate").getAsString());
        assertEquals("", record.get("realOutTime").getAsString());

        a.findViewById(R.id.ll_sign).performClick();
        assertTrue(Wait.until(() -> shown(a, R.id.tv_offtime).startsWith("签退时间:")));
        confirm();
        assertTrue(record.get("realOutTime").getAsString().length() > 0);

        // the history page of a picked date reads the date the picker stored
        a.getSharedPreferences("time", Context.MODE_PRIVATE).edit()
                .putString("date", TimeUtil.getCurrentTime("yyyy-MM-dd")).commit();
        a.getSupportFragmentManager().beginTransaction().replace(R.id.sign_container, new HistroySignFragment()).commitNow();
        assertTrue(Wait.until(() -> shown(a, R.id.tv_histroy_afternoon).startsWith("签退时间：")));
        assertEquals("签到时间：" + record.get("realInTime").getAsString(), shown(a, R.id.tv_histroy_morning));
        assertEquals("签退时间：" + record.get("realOutTime").getAsString(), shown(a, R.id.tv_histroy_afternoon));
    }

    @Test
    public void answersLandingAfterTheScreenIsClosedAreDropped() throws Exception {
        // signed in and not yet out, so the sign info paints the range row
        AttendScreens.signInAtStation("U102");
        try {
            // the screen is left as soon as its requests are out
            openAt("U102", 0.0005).create().start().resume().pause().stop().destroy();
            // the sign info and range answers still come back, to a fragment that has gone
            Wait.until(() -> false, 1500);
        } finally {
            TestServer.start().store().remove("attendance", "userId", "U102");
        }
    }

    @Test
    public void outsideTheRangeTheSignInIsRefused() throws Exception {
        // 刘洋 (U104) of 西溪街道微型消防站 (range 300 m), about 1 km north of it
        SignOrOffActivity a = openAt("U104", 0.009).setup().get();
        assertTrue(Wait.until(() -> "签到".equals(shown(a, R.id.tv_signstatue))
                && TestServer.start().store().user("U104").has("inRange")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未进入签到范围", shown(a, R.id.tv_location_range));

        a.findViewById(R.id.ll_sign).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertNull(TestServer.start().store().find("attendance", "userId", "U104"));
        // the server refuses it as well
        assertTrue(StationScreens.get("/attendance/0107003.jpi?userId=U104").get("errcode").getAsInt() != 0);
        assertNull(TestServer.start().store().find("attendance", "userId", "U104"));
    }
}
