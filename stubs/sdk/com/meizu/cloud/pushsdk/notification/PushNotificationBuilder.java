// Stand-in for the Meizu push SDK's PushNotificationBuilder (com.meizu.cloud.pushsdk.notification), which no registry
// here serves. Keeps the settings the receiver gives for the notifications it shows.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
    private int mStatusbarIcon;

    public int getmStatusbarIcon() {
        return mStatusbarIcon;
    }

    public void setmStatusbarIcon(int statusbarIcon) {
        this.mStatusbarIcon = statusbarIcon;
    }
}
