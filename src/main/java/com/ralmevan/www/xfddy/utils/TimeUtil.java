package com.ralmevan.www.xfddy.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration formatting.
 */
public class TimeUtil {

    /**
     * Full date and time of day, used for log lines.
     */
    public static final SimpleDateFormat sdfHour = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * The current date and time in the given pattern, for example "yyyy-MM-dd".
     */
    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * A moment in milliseconds since the epoch as "yyyy-MM-dd HH:mm".
     */
    public static String getTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * A duration in milliseconds as "HH:mm:ss", hours running past 24.
     */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
