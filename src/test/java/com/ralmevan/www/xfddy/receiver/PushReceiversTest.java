/*
 * Checks that the app's receivers for several push services react to the intents those services
 * broadcast. deliver() sends each intent to the app's own package, runs the main looper so the
 * receiver has run, and returns the next activity started. Opened or clicked notifications from
 * Huawei, JPush and Meizu must each start SplashActivity. A Meizu arrival must leave exactly one
 * notification posted, and a following XG click must leave none.
 */
package com.ralmevan.www.xfddy.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.huawei.android.pushagent.PushReceiver;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.ralmevan.www.xfddy.activity.SplashActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: a push notification opened through each push service opens the app at its start screen
 * (Huawei, JPush, Meizu); a notification clicked through XG clears the app's notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends the push service's broadcast to the app and returns the activity it started. */
    private Intent deliver(Intent push) {
        // Setting the package limits delivery to receivers in this app.
        app.sendBroadcast(push.setPackage(app.getPackageName()));
        // Broadcast delivery is posted to the main looper; idling it runs the receiver before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Each call takes one started intent off the queue, so a delivery that starts nothing
        // gives null and assertOpensSplash fails.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertOpensSplash(Intent started) {
        assertNotNull(started);
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void openedNotificationOpensTheApp() {
        assertOpensSplash(deliver(new Intent(PushReceiver.ACTION_EVENT)
                .putExtra(PushReceiver.EXTRA_EVENT, PushReceiver.Event.NOTIFICATION_OPENED.name())
                .putExtra("pushMsg", "新的调度任务")));
        assertOpensSplash(deliver(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")));
        assertOpensSplash(deliver(new Intent(MzPushMessageReceiver.ACTION_NOTIFICATION_CLICKED)
                .putExtra(MzPushMessageReceiver.EXTRA_TITLE, "调度通知").putExtra(MzPushMessageReceiver.EXTRA_CONTENT, "请立即出动")));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        deliver(new Intent(MzPushMessageReceiver.ACTION_NOTIFICATION_ARRIVED)
                .putExtra(MzPushMessageReceiver.EXTRA_TITLE, "调度通知").putExtra(MzPushMessageReceiver.EXTRA_CONTENT, "请立即出动"));
        // Counts every notification posted so far, so this also relies on the three openings above
        // having posted none.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        deliver(new Intent(XGPushBaseReceiver.ACTION_NOTIFICATION_CLICKED)
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "调度通知").putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"key\":\"dispatch\"}"));
        // The XG click must remove the notification posted by the Meizu arrival, so this step
        // depends on the one before it.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }
}
