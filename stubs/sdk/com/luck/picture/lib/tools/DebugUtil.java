// Stand-in for PictureSelector 2.x's DebugUtil (com.luck.picture.lib.tools), which no registry here serves.
package com.luck.picture.lib.tools;

import android.util.Log;

public class DebugUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
