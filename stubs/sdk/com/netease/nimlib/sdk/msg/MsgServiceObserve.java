// Stand-in for the IM SDK's MsgServiceObserve: registers observers of received, sent and withdrawn messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.util.List;

public class MsgServiceObserve {

    /** Messages that reach the logged-in account. */
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        ImCloud.RECEIVE.set(observer, register);
    }

    /** The logged-in account's own messages once they are sent. */
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        ImCloud.MSG_STATUS.set(observer, register);
    }

    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        ImCloud.REVOKE.set(observer, register);
    }
}
