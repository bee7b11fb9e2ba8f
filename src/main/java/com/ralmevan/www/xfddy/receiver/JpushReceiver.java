/*
 * Sorts JPush broadcasts by their intent action. Registration events and notification arrivals are
 * only logged. A custom message has its title, message, extra and content type read from the
 * extras and printed. Opening a notification starts SplashActivity in a new task. Any other action
 * is logged as unhandled.
 */
package com.ralmevan.www.xfddy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralmevan.www.xfddy.activity.SplashActivity;
import com.orhanobut.logger.Logger;

/**
 * 自定义接收器
 */
public class JpushReceiver extends BroadcastReceiver {
    public static final String TAG = "Jpush";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The extras bundle is used only in the custom-message branch.
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Logger.d(TAG, "JPush用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Logger.d(TAG, "接受到推送下来的自定义消息");
            // These keys are JPush's extras for a custom message, and each value may be absent,
            // which makes it null.
            String title = bundle.getString("cn.jpush.android.TITLE");
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            String action = bundle.getString("cn.jpush.android.CONTENT_TYPE");
            System.out.println("push title:" + title);
            System.out.println("push message:" + message);
            System.out.println("push extras:" + extras);
            System.out.println("push type:" + action);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger.d(TAG, "接受到推送下来的通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger.d(TAG, "用户点击打开了通知");
            // The receiver's context is not an activity, so NEW_TASK is needed to start
            // SplashActivity.
            Intent spIntent = new Intent(context, SplashActivity.class);
            spIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(spIntent);
        } else {
            Logger.e("Unhandled intent - " + intent.getAction());
        }
    }

}
