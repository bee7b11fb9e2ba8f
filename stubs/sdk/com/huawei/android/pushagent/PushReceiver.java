// Stand-in for the Huawei push SDK's PushReceiver (com.huawei.android.pushagent), which no registry here serves.
// A broadcast receiver that turns the push service's broadcasts into the token, message and event callbacks.
package com.huawei.android.pushagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {

    /** Broadcast carrying the device token in EXTRA_TOKEN. */
    public static final String ACTION_TOKEN = "com.huawei.android.pushagent.action.TOKEN";
    /** Broadcast carrying a pass-through message payload in EXTRA_MESSAGE. */
    public static final String ACTION_PUSH_MSG = "com.huawei.android.pushagent.action.PUSH_MSG";
    /** Broadcast for a notification or report event; the Event name is in EXTRA_EVENT. */
    public static final String ACTION_EVENT = "com.huawei.android.pushagent.action.EVENT";

    public static final String EXTRA_TOKEN = "deviceToken";
    public static final String EXTRA_MESSAGE = "msgData";
    public static final String EXTRA_EVENT = "event";

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (ACTION_TOKEN.equals(action)) {
            onToken(context, extras.getString(EXTRA_TOKEN));
        } else if (ACTION_PUSH_MSG.equals(action)) {
            byte[] msg = extras.getByteArray(EXTRA_MESSAGE);
            onPushMsg(context, msg != null ? msg : new byte[0], extras);
        } else if (ACTION_EVENT.equals(action)) {
            String name = extras.getString(EXTRA_EVENT);
            if (name != null) {
                onEvent(context, Event.valueOf(name), extras);
            }
        }
    }

    public void onToken(Context context, String token) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
