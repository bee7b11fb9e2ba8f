// Stand-in for the Meizu push SDK's DebugLogger (com.meizu.cloud.pushinternal), which no registry here serves.
package com.meizu.cloud.pushinternal;

import android.util.Log;

public class DebugLogger {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
