// Stand-in for the IM SDK's NimIntent: intent extra keys used when a notification opens the app.
package com.netease.nimlib.sdk;

public interface NimIntent {
    /** the IMMessage (or list of them) a notification was raised for */
    String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";
}
