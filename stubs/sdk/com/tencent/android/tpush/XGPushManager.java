// Stand-in for the Tencent XG push SDK's XGPushManager (com.tencent.android.tpush), which no registry here serves.
// Registering binds an account to this device under a new token and tells the app's receiver (broadcast to the app's
// package); unregistering forgets them and tells the receiver too.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class XGPushManager {

    private static String token;
    private static String account;

    public static void registerPush(Context context, String account) {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        XGPushManager.account = account;
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_REGISTER).setPackage(context.getPackageName());
        intent.putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, 0);
        intent.putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token);
        intent.putExtra(XGPushBaseReceiver.EXTRA_ACCOUNT, account);
        context.sendBroadcast(intent);
    }

    public static void unregisterPush(Context context) {
        token = null;
        account = null;
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_UNREGISTER).setPackage(context.getPackageName());
        intent.putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, 0);
        context.sendBroadcast(intent);
    }
}
