// Stand-in for the IM UI kit's Handlers: one Handler on the main thread, shared by whoever asks.
package com.netease.nim.uikit.common.framework.infra;

import android.content.Context;
import android.os.Handler;

public final class Handlers {
    private static Handler shared;

    private Handlers() {
    }

    public static synchronized Handler sharedHandler(Context context) {
        if (shared == null) {
            shared = new Handler(context.getMainLooper());
        }
        return shared;
    }
}
