// Stand-in for the IM SDK's StatusBarNotificationConfig: how new-message notifications look; NIMClient keeps the one given.
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
    /** activity a notification opens */
    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
}
