// Stand-in for ncalendar's MyLog (com.necer.ncalendar.utils), which no registry here serves.
package com.necer.ncalendar.utils;

import android.util.Log;

public class MyLog {

    public static void d(String msg) {
        Log.d("NCalendar", msg);
    }
}
