// Stand-in for the Meizu push SDK's MzPushMessageReceiver (com.meizu.cloud.pushsdk), which no registry here serves.
// A broadcast receiver that turns the push service's broadcasts (action + extras below) into the callbacks the
// app's receiver overrides. An arriving notification is shown with the builder the receiver fills in.
package com.meizu.cloud.pushsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.BasicPushStatus;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE = "com.meizu.cloud.pushsdk.action.MESSAGE";
    public static final String ACTION_REGISTER = "com.meizu.cloud.pushsdk.action.REGISTER";
    public static final String ACTION_UNREGISTER = "com.meizu.cloud.pushsdk.action.UNREGISTER";
    public static final String ACTION_PUSH_STATUS = "com.meizu.cloud.pushsdk.action.PUSH_STATUS";
    public static final String ACTION_SUB_TAGS = "com.meizu.cloud.pushsdk.action.SUB_TAGS";
    public static final String ACTION_SUB_ALIAS = "com.meizu.cloud.pushsdk.action.SUB_ALIAS";
    public static final String ACTION_NOTIFICATION_ARRIVED = "com.meizu.cloud.pushsdk.action.NOTIFICATION_ARRIVED";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.meizu.cloud.pushsdk.action.NOTIFICATION_CLICKED";
    public static final String ACTION_NOTIFICATION_DELETED = "com.meizu.cloud.pushsdk.action.NOTIFICATION_DELETED";

    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_PUSH_ID = "pushId";
    public static final String EXTRA_SUCCESS = "success";
    public static final String EXTRA_NOTIFICATION_ON = "notificationOn";
    public static final String EXTRA_THROUGH_ON = "throughOn";
    /** Comma-separated tags. */
    public static final String EXTRA_TAGS = "tags";
    public static final String EXTRA_ALIAS = "alias";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_SELF_DEFINE = "selfDefineContentString";

    private static final String CHANNEL_ID = "mz_push";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        String selfDefine = intent.getStringExtra(EXTRA_SELF_DEFINE);
        switch (action) {
            case ACTION_MESSAGE:
                onMessage(context, intent.getStringExtra(EXTRA_MESSAGE));
                break;
            case ACTION_REGISTER: {
                RegisterStatus status = fill(new RegisterStatus(), intent);
                status.setPushId(intent.getStringExtra(EXTRA_PUSH_ID));
                onRegister(context, status.getPushId());
                onRegisterStatus(context, status);
                break;
            }
            case ACTION_UNREGISTER: {
                UnRegisterStatus status = fill(new UnRegisterStatus(), intent);
                status.setUnRegisterSuccess(intent.getBooleanExtra(EXTRA_SUCCESS, false));
                onUnRegister(context, status.isUnRegisterSuccess());
                onUnRegisterStatus(context, status);
                break;
            }
            case ACTION_PUSH_STATUS: {
                PushSwitchStatus status = fill(new PushSwitchStatus(), intent);
                status.setSwitchNotificationMessage(intent.getBooleanExtra(EXTRA_NOTIFICATION_ON, false));
                status.setSwitchThroughMessage(intent.getBooleanExtra(EXTRA_THROUGH_ON, false));
                onPushStatus(context, status);
                break;
            }
            case ACTION_SUB_TAGS: {
                SubTagsStatus status = fill(new SubTagsStatus(), intent);
                String tags = intent.getStringExtra(EXTRA_TAGS);
                if (tags != null && !tags.isEmpty()) {
                    // The tags stay plain strings split at commas, whereas the SDK's SubTagsStatus
                    // holds Tag objects that carry an id and a name.
                    status.setTagList(new ArrayList<>(Arrays.asList(tags.split(","))));
                }
                onSubTagsStatus(context, status);
                break;
            }
            case ACTION_SUB_ALIAS: {
                SubAliasStatus status = fill(new SubAliasStatus(), intent);
                status.setAlias(intent.getStringExtra(EXTRA_ALIAS));
                onSubAliasStatus(context, status);
                break;
            }
            case ACTION_NOTIFICATION_ARRIVED:
                showNotification(context, title, content);
                onNotificationArrived(context, title, content, selfDefine);
                break;
            case ACTION_NOTIFICATION_CLICKED:
                onNotificationClicked(context, title, content, selfDefine);
                break;
            case ACTION_NOTIFICATION_DELETED:
                onNotificationDeleted(context, title, content, selfDefine);
                break;
            default:
                break;
        }
    }

    private static <T extends BasicPushStatus> T fill(T status, Intent intent) {
        String code = intent.getStringExtra(EXTRA_CODE);
        status.setCode(code != null ? code : BasicPushStatus.SUCCESS_CODE);
        status.setMessage(intent.getStringExtra(EXTRA_MESSAGE));
        return status;
    }

    /** Posts the arrived notification, styled by the receiver through onUpdateNotificationBuilder. */
    private void showNotification(Context context, String title, String content) {
        PushNotificationBuilder builder = new PushNotificationBuilder();
        builder.setmStatusbarIcon(context.getApplicationInfo().icon);
        onUpdateNotificationBuilder(builder);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || builder.getmStatusbarIcon() == 0) {
            return;
        }
        Notification.Builder nb;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "push", NotificationManager.IMPORTANCE_DEFAULT));
            nb = new Notification.Builder(context, CHANNEL_ID);
        } else {
            nb = new Notification.Builder(context);
        }
        nb.setSmallIcon(builder.getmStatusbarIcon()).setContentTitle(title).setContentText(content).setAutoCancel(true);
        manager.notify((title + "|" + content).hashCode(), nb.build());
    }

    @Deprecated
    public abstract void onRegister(Context context, String pushid);

    public abstract void onMessage(Context context, String message);

    @Deprecated
    public abstract void onUnRegister(Context context, boolean success);

    public abstract void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus);

    public abstract void onRegisterStatus(Context context, RegisterStatus registerStatus);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus);

    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
    }

    public void onNotificationArrived(Context context, String title, String content, String selfDefineContentString) {
    }

    public void onNotificationClicked(Context context, String title, String content, String selfDefineContentString) {
    }

    public void onNotificationDeleted(Context context, String title, String content, String selfDefineContentString) {
    }
}
