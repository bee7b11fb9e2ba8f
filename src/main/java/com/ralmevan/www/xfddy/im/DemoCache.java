package com.ralmevan.www.xfddy.im;

import android.content.Context;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.ralmevan.www.xfddy.R;

/**
 * What the IM side of the app keeps for the running process: the application context, the IM
 * account that is logged in, whether the start screen is still launching, and the default
 * new-message notification settings.
 */
public class DemoCache {

    private static Context context;

    private static String account;

    private static boolean mainTaskLaunching;

    private static StatusBarNotificationConfig notificationConfig;

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The IM account logged in, or null when nobody is; the UI kit is told the same account.
     */
    public static void setAccount(String account) {
        DemoCache.account = account;
        NimUIKit.setAccount(account);
    }

    public static String getAccount() {
        return account;
    }

    /**
     * Forgets the logged-in account (after logging out).
     */
    public static void clear() {
        account = null;
        NimUIKit.setAccount(null);
    }

    public static void setMainTaskLaunching(boolean launching) {
        mainTaskLaunching = launching;
    }

    public static boolean isMainTaskLaunching() {
        return mainTaskLaunching;
    }

    /**
     * The notification settings used when the user has stored none: ring and vibrate with the
     * app's icon (a tap opens the app's launcher screen, as no entrance is set).
     */
    public static StatusBarNotificationConfig getNotificationConfig() {
        if (notificationConfig == null) {
            notificationConfig = new StatusBarNotificationConfig();
            notificationConfig.notificationSmallIconId = R.drawable.ic_icon;
        }
        return notificationConfig;
    }
}
