package com.ralmevan.www.xfddy.utils;

import android.content.Context;

/**
 * App settings kept in SharedPreferences, apart from the stored user.
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "xfddy_settings";

    /**
     * The int stored under key, or -1 when there is none.
     */
    public static int getInt(Context context, String key) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getInt(key, -1);
    }
}
