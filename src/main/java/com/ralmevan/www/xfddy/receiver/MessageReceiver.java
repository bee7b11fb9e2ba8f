/*
 * Receives callbacks from the Tencent push SDK by overriding XGPushBaseReceiver, and turns each
 * result into a log line under the tag in LogTag. The registration, unregistration, tag-set and
 * tag-delete callbacks branch on errorCode: 0 counts as success, and any other value is appended
 * to a failure message. A clicked notification clears the app's shown notifications, labels the
 * click by its action type and reads an optional "key" entry from the JSON custom content. No
 * state is kept between callbacks, so each one works only on its arguments and the shared log tag.
 */
package com.ralmevan.www.xfddy.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
    public static final String LogTag = "TPushReceiver";


    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        // If either argument is missing, the callback ends without logging anything.
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        Log.d(LogTag, "onNotifactionShowedResult" + notifiShowedRlt.toString());
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // Only 0 is success. Any other code is appended to the failure text, so -1 logs the
        // failure wording followed by -1.
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d(LogTag, "onUnregisterResult" + text);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            // The tag name is wrapped in literal double quotes. A null tagName still concatenates,
            // and appears as null inside the quotes.
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d(LogTag, "onSetTagResult" + text);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d(LogTag, "onDeleteTagResult" + text);
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        Log.e(LogTag, "+++++++++++++++ 通知被点击 跳转到指定页面。");
        // cancelAll removes every notification this app has posted, not only the one that was
        // clicked.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Action type 0 is labelled as opened and 2 as cleared. Any other type leaves text empty,
        // so the final log shows only the method name.
        if (message.getActionType() == 0L) {
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == 2L) {
            text = "通知被清除 :" + message;
        }
        //获取自定义key-value
        String customContent = message.getCustomContent();
        // Custom content is optional, so null or empty strings skip parsing. A payload of
        // {"key":"abc"} logs abc. A missing or JSON-null key logs nothing, and malformed JSON
        // prints a stack trace without ending the callback early.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d(LogTag, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d(LogTag, "onNotifactionClickedResult" + text);
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            // The result object is joined through its toString. The failure branch below does the
            // same, followed by the error code.
            text = message + "注册成功";
            // 在这里拿token
            message.getToken();
        } else {
            text = message + "注册失败错误码：" + errorCode;
        }
        Log.d(LogTag, "onRegisterResult" + text);
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // Pass-through text messages are only logged, with the whole message rendered through
        // toString.
        String text = "收到消息:" + message.toString();
        Log.d(LogTag, "透传消息:onTextMessage" + text);
    }
}
