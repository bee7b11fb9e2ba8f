/*
 * Keeps the notification settings of the signed-in IM account in a SharedPreferences file named
 * after that account, so each account has its own values. setStatusConfig flattens a
 * StatusBarNotificationConfig into separate keys and sets a marker key, and getStatusConfig
 * rebuilds the config from those keys only when the marker is present. The entrance activity is
 * stored as a class name and loaded back by reflection.
 */
package com.ralmevan.www.xfddy.im.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.ralmevan.www.xfddy.im.DemoCache;

/**
 * The user's own IM settings: whether new messages notify at all, and how the status-bar
 * notification behaves. Kept per logged-in account.
 */
public class UserPreferences {

    /**
     * Read with a default of true, so an account that never stored this key gets notifications.
     */
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_STATUS_CONFIG = "status_config";
    private static final String KEY_RING = "status_config_ring";
    private static final String KEY_VIBRATE = "status_config_vibrate";
    private static final String KEY_ENTRANCE = "status_config_entrance";
    private static final String KEY_SMALL_ICON = "status_config_small_icon";

    /**
     * On unless the user turned it off.
     */
    public static boolean getNotificationToggle() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /**
     * The stored status-bar settings, or null when none were stored yet.
     */
    @SuppressWarnings("unchecked")
    public static StatusBarNotificationConfig getStatusConfig() {
        SharedPreferences sp = getSharedPreferences();
        // Only setStatusConfig writes this marker, so before the first save the caller gets null
        // instead of a config filled with defaults.
        if (!sp.getBoolean(KEY_STATUS_CONFIG, false)) {
            return null;
        }
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.ring = sp.getBoolean(KEY_RING, true);
        config.vibrate = sp.getBoolean(KEY_VIBRATE, true);
        // Reads 0 when no icon id was stored.
        config.notificationSmallIconId = sp.getInt(KEY_SMALL_ICON, 0);
        String entrance = sp.getString(KEY_ENTRANCE, null);
        if (entrance != null) {
            try {
                // The cast is unchecked, which is why the method suppresses the warning.
                config.notificationEntrance = (Class<? extends Activity>) Class.forName(entrance);
            } catch (ClassNotFoundException e) {
                // A stored name that no longer resolves leaves the entrance null rather than
                // failing the whole read.
                config.notificationEntrance = null;
            }
        }
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(KEY_STATUS_CONFIG, true);
        editor.putBoolean(KEY_RING, config.ring);
        editor.putBoolean(KEY_VIBRATE, config.vibrate);
        editor.putInt(KEY_SMALL_ICON, config.notificationSmallIconId);
        // Putting null removes the key, so getString later returns its null default and the
        // entrance comes back null.
        editor.putString(KEY_ENTRANCE, config.notificationEntrance == null ? null : config.notificationEntrance.getName());
        // commit writes synchronously, so a getStatusConfig call right after this sees the new
        // values.
        editor.commit();
    }

    private static SharedPreferences getSharedPreferences() {
        // The file name is built from DemoCache.getAccount() on every call, so reads and writes
        // follow whichever account is set at that moment.
        return DemoCache.getContext().getSharedPreferences("xfddy_im_user." + DemoCache.getAccount(), Context.MODE_PRIVATE);
    }
}
