/*
 * Handles callbacks from the Huawei push agent. When a notification is opened or one of its
 * buttons is clicked, the tapped notification is cancelled and SplashActivity starts in a new
 * task. Plugin report events only log their type and whether they succeeded. Raw push payloads are
 * logged as UTF-8 text and then reported as not handled. A received token is stored on
 * MyApplication.user.
 */
package com.ralmevan.www.xfddy.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ralmevan.www.xfddy.activity.SplashActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;
import com.orhanobut.logger.Logger;

public class HuaWeiPushReceiver extends PushEventReceiver {
    private NotificationManager nm;
    private Context context;

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        Logger.e(extras.toString());
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // A missing id reads as the default 0, and in that case no notification is cancelled.
            int notifyId = extras.getInt("pushNotifyId", 0);
            Logger.e(notifyId + "");
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
            String content = "收到通知附加消息： " + extras.getString("pushMsg");
            Log.d("msg", content);
            Intent spIntent = new Intent(context, SplashActivity.class);
            // NEW_TASK is required because the activity is started from a receiver context, not
            // from an activity.
            spIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(spIntent);
        } else if (PushReceiver.Event.PLUGINRSP.equals(event)) {
            final int TYPE_LBS = 1;
            final int TYPE_TAG = 2;
            // The default -1 and any type other than 1 or 2 leave the label empty, so only the
            // success flag is logged.
            final int type = extras.getInt("reportType", -1);
            final boolean isSuccess = extras.getBoolean("isReportSuccess", false);
            String content = "";
            if (TYPE_LBS == type) {
                content = "LBS report result :";
            } else if (TYPE_TAG == type) {
                content = "TAG report result :";
            }
            Log.d("msg", content + isSuccess);
        }
        // The superclass handler runs after the local handling, for every event type.
        super.onEvent(context, event, extras);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            // The charset is named by string, so an UnsupportedEncodingException is possible and
            // is caught together with any other failure.
            String content = "收到一条Push消息： " + new String(msg, "UTF-8");
            Logger.e(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onToken(Context context, String token) {
        // 把token存到全局变量
        MyApplication.user.setToken(token);
        Logger.e("华为推送初始化成功");
    }

}
