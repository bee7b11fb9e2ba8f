/*
 * Receives callbacks from the Meizu push SDK. Only two of them change anything: clicking a
 * notification starts SplashActivity in a new task, and the notification builder is given the
 * app's status-bar icon. Arriving messages and notifications, deletions, and register, unregister,
 * tag and alias results are only logged. The two deprecated callbacks and the push-switch status
 * callback are left empty.
 */
package com.ralmevan.www.xfddy.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.SplashActivity;
import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.orhanobut.logger.Logger;

public class MeiZuPushReceiver extends MzPushMessageReceiver {

    /**
     * This is left empty, so registration is observed only through onRegisterStatus.
     */
    @Deprecated
    @Override
    public void onRegister(Context context, String pushid) {
    }

    /**
     * A pass-through message is logged as is and not shown to the user.
     */
    @Override
    public void onMessage(Context context, String s) {
        DebugLogger.i("MzPushMessageReceiver", s);
    }

    @Deprecated
    @Override
    public void onUnRegister(Context context, boolean b) {

    }

    /**
     * This runs before the SDK builds a notification, so every notification from this receiver
     * uses ic_icon in the status bar.
     */
    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
        //该 notification 的状态栏图标为 ic_icon
        pushNotificationBuilder.setmStatusbarIcon(R.drawable.ic_icon);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        Log.i("MzPushMessageReceiver", "onRegisterStatus " + registerStatus);
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        Log.i("MzPushMessageReceiver", "onUnRegisterStatus " + unRegisterStatus);
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        Log.i("MzPushMessageReceiver", "onSubTagsStatus " + subTagsStatus);
    }

    /**
     * This logs the alias the SDK reports, without checking the status code.
     */
    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        Logger.e("别名初始化成功"+"onSubAliasStatus"+subAliasStatus.getAlias());
    }

    /**
     * Arrival is only logged, and the notification is shown by the SDK.
     */
    @Override
    public void onNotificationArrived(Context context, String title, String content, String selfDefineContentString) {
        DebugLogger.i("MzPushMessageReceiver", "onNotificationArrived title " + title + "content" + content + selfDefineContentString + "selfDefineContentString");

    }

    @Override
    public void onNotificationClicked(Context context, String title, String content, String selfDefineContentString) {
        DebugLogger.i("MzPushMessageReceiver", "onNotificationClicked title " + title + "content" + content + "selfDefineContentString" + selfDefineContentString);
        // NEW_TASK is required because the activity is started from a receiver context, and the
        // title and content are not passed to SplashActivity.
        Intent spIntent = new Intent(context, SplashActivity.class);
        spIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(spIntent);
    }

    @Override
    public void onNotificationDeleted(Context context, String title, String content, String selfDefineContentString) {
        // Deletion is only logged, and no state is changed.
        DebugLogger.i("MzPushMessageReceiver", "onNotificationDeleted title " + title + "content" + content + "selfDefineContentString" + selfDefineContentString);
    }
}
