// Stand-in for the Huawei push SDK's PushManager (com.huawei.android.pushagent.api), which no registry here serves.
// Requesting a token issues one for this device and hands it to the app's receiver (broadcast to the app's package);
// deregistering drops it.
package com.huawei.android.pushagent.api;

import android.content.Context;
import android.content.Intent;

import com.huawei.android.pushagent.PushReceiver;

import java.util.UUID;

public class PushManager {

    private static String token;

    public static void requestToken(Context context) {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        Intent intent = new Intent(PushReceiver.ACTION_TOKEN).setPackage(context.getPackageName());
        intent.putExtra(PushReceiver.EXTRA_TOKEN, token);
        context.sendBroadcast(intent);
    }

    public static void deregisterToken(Context context, String token) {
        if (token != null && token.equals(PushManager.token)) {
            PushManager.token = null;
        }
    }
}
