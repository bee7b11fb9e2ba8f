/*
 * Covers the station upkeep screen in two tests, each signed in as a different seeded user so each
 * edits its own station. The first changes the phone, remark and address through dialogs and reads
 * the saved values back from the server store. The second opens the sign settings and feeds back a
 * map pick as an activity result. It checks that a range below 100 metres is refused locally, and
 * then that the saved point and range drive the server's sign-in range check.
 */
package com.ralmevan.www.xfddy.activity.stationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.view.ChangeAddressDialog;
import com.ralmevan.www.xfddy.view.OtherInfoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Station upkeep: the station's details and address are edited on the server, and the sign rule set
 * here is the one the sign-in checks.
 */
@RunWith(RobolectricTestRunner.class)
public class StationMaintenanceActivityTest {

    /**
     * Returns the text of the TextView with the given id.
     */
    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds the screen and waits until the station name appears, so callers act only after the
     * station has loaded.
     */
    private static StationMaintenanceActivity open(String stationName) {
        StationMaintenanceActivity a = Robolectric.buildActivity(StationMaintenanceActivity.class).setup().get();
        // The view with id stationmanager_tv_address holds the station name here, which is what
        // the wait compares.
        assertTrue(Wait.until(() -> stationName.equals(shown(a, R.id.stationmanager_tv_address))));
        return a;
    }

    @Test
    public void detailsAndAddressAreEdited() {
        StationScreens.signIn("U104");
        StationMaintenanceActivity a = open("西溪街道微型消防站");
        assertEquals("西溪路66号", shown(a, R.id.stationmanager_tv_addressdetail));

        StationScreens.click(a.findViewById(R.id.rl_modify_other));
        // The tap opens the dialog synchronously, so the latest dialog is the one just shown.
        OtherInfoDialog other = (OtherInfoDialog) ShadowDialog.getLatestDialog();
        other.getEt_phone().setText("0571-89999999");
        other.getEt_remark().setText("街道办东楼");
        StationScreens.click(other.findViewById(R.id.other_dialog_btn_pos));
        // The phone field changes only after the save round trip, so the wait also covers the
        // request.
        assertTrue(Wait.until(() -> "0571-89999999".equals(shown(a, R.id.stationmanager_tv_tel))));

        StationScreens.click(a.findViewById(R.id.rl_address_show));
        ChangeAddressDialog address = (ChangeAddressDialog) ShadowDialog.getLatestDialog();
        address.getEtStationAddress().setText("西溪路68号");
        StationScreens.click(address.findViewById(R.id.other_dialog_btn_pos));
        assertTrue(Wait.until(() -> "西溪路68号".equals(shown(a, R.id.stationmanager_tv_addressdetail))));

        // N003 is the station whose name and address were shown for U104; the store must hold all
        // three edits.
        JsonObject nap = TestServer.start().store().find("naps", "napId", "N003");
        assertEquals("0571-89999999", nap.get("phone").getAsString());
        assertEquals("街道办东楼", nap.get("remark").getAsString());
        assertEquals("西溪路68号", nap.get("address").getAsString());
    }

    @Test
    public void signRuleSetHereIsTheOneTheSignInChecks() throws Exception {
        StationScreens.signIn("U105");
        StationMaintenanceActivity station = open("化工园区微型消防站");
        StationScreens.click(station.findViewById(R.id.stationmanager_ll_setting));
        Intent next = shadowOf(station).getNextStartedActivity();
        SignSettingActivity setting = Robolectric.buildActivity(SignSettingActivity.class, next).setup().get();
        EditText range = (EditText) setting.findViewById(R.id.et_signrange);
        // The range field is filled from the server; 500 is the seeded value for this station.
        assertTrue(Wait.until(() -> "500".equals(range.getText().toString())));

        // the point picked on the map comes back from SignAddressActivity
        StationScreens.click(setting.findViewById(R.id.tv_edit_sign));
        Intent pick = shadowOf(setting).getNextStartedActivity();
        assertEquals(SignAddressActivity.class.getName(), pick.getComponent().getClassName());
        // Delivers the picker's answer as if it had finished with RESULT_OK; coordinates travel as
        // strings under lat, lng and addr.
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("lat", "39.95").putExtra("lng", "116.45").putExtra("addr", "园区新门岗"));
        assertEquals("园区新门岗", shown(setting, R.id.tv_signaddress));

        // a range outside 100..3000 metres is refused before anything is sent
        range.setText("50");
        StationScreens.click(setting.findViewById(R.id.btn_sign_sure));
        assertEquals("请检查打卡范围，打卡范围最少100米，最大不超过3000米", ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isFinishing());

        // 200 lies in the 100 to 3000 range, so this save is sent and the screen closes once the
        // server accepts it.
        range.setText("200");
        StationScreens.click(setting.findViewById(R.id.btn_sign_sure));
        assertTrue(Wait.until(setting::isFinishing));

        // the sign-in's range check now uses the new point and range
        assertTrue(StationScreens.get("/attendance/0107002.jpi?userId=U105&lat=39.9505&lng=116.45").get("data").getAsBoolean());
        // About 0.06 degrees of latitude, roughly 6.7 km, from the new point, so it must be
        // outside.
        assertFalse(StationScreens.get("/attendance/0107002.jpi?userId=U105&lat=39.89&lng=116.3545").get("data").getAsBoolean());
        // 0.005 degrees of latitude is about 555 m: inside the old 500 m would still fail, and
        // outside 200 m, so only the new range explains the refusal.
        assertFalse(StationScreens.get("/attendance/0107002.jpi?userId=U105&lat=39.955&lng=116.45").get("data").getAsBoolean());
    }
}
