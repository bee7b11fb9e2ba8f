/*
 * Forwards message-revoke notifications from the SDK to MessageHelper, passing the revoked message
 * and the account that revoked it.
 */
package com.netease.nim.uikit.wrapper;

import com.netease.nim.uikit.session.helper.MessageHelper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

public class NimMessageRevokeObserver implements Observer<RevokeMsgNotification> {

    @Override
    public void onEvent(RevokeMsgNotification notification) {
        // Notifications without a message are dropped.
        if (notification == null || notification.getMessage() == null){
            return;
        }

        MessageHelper.getInstance().onRevokeMessage(notification.getMessage(),notification.getRevokeAccount());
    }
}
