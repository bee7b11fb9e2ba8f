/*
 * Tests that a member at the main screen gets an incoming dispatch and confirms it. setUp clears
 * the IM cloud, signs in U001, confirms any dispatch still handed to U002, and starts a new
 * dispatch whose group id is kept. The test logs in through the login screens, opens the main
 * screen and waits for it to start the dialog activity. It then checks the dialog's fields,
 * confirms, and checks both the linkage intent and the server's record.
 */
package com.ralmevan.www.xfddy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.netease.nimlib.sdk.ImCloud;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job: a dispatched member at the main screen gets the incoming-dispatch dialog and confirms it: the
 * server records the confirmation (the dispatch is no longer handed to him) and the linkage screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchDialogActivityTest {

    /**
     * The group id the linkage screen must be opened with.
     */
    private String tid;
    /**
     * Holds the dialog intent once it is found, because getNextStartedActivity consumes each
     * intent it returns.
     */
    private Intent pending;

    @Before
    public void setUp() {
        ImCloud.reset();
        DispatchScreens.signIn("U001");
        // Without this step, U002 could still be handed a dispatch left by an earlier test instead
        // of this one.
        DispatchScreens.confirmPending("U002");
        tid = DispatchScreens.dispatch("U001", 39.908823, 116.397470, "天安门", "F002", "");
    }

    @Test
    public void memberGetsDispatchDialogAndConfirms() {
        StartScreens.logIn("liwd", "xf123456");
        MainNormalActivity main = StartScreens.openMain();
        // Polls until the main screen has started the dialog activity.
        assertTrue(Wait.until(() -> dialogIntent(main) != null));
        // The second call returns the intent kept in pending.
        DispatchDialogActivity dialogActivity = Robolectric.buildActivity(DispatchDialogActivity.class, dialogIntent(main)).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("天安门", ((TextView) dialog.findViewById(R.id.tv_dispatch_fire_address)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_dispatch_stationname)).getText().toString().contains("城东消防大队"));
        dialog.findViewById(R.id.btn_start_dispatch).performClick();

        Intent linkage = shadowOf(dialogActivity).getNextStartedActivity();
        assertEquals(LinkageActivity.class.getName(), linkage.getComponent().getClassName());
        assertEquals(tid, linkage.getStringExtra("account"));
        // An errcode of 0 from findDispatch means a dispatch is still handed to U002. The
        // confirmation is recorded asynchronously, so this is polled until the errcode changes.
        assertTrue(Wait.until(() -> DispatchScreens.call("/app/user/findDispatch", "userId", "U002").get("errcode").getAsInt() != 0));
    }

    /** The intent of the dispatch dialog screen among those the main screen started, once there is one. */
    private Intent dialogIntent(MainNormalActivity main) {
        Intent next;
        // Drains every intent started so far; the last matching one is kept in pending.
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && DispatchDialogActivity.class.getName().equals(next.getComponent().getClassName())) {
                pending = next;
            }
        }
        return pending;
    }
}
