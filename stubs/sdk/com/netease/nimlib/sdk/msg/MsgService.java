// Stand-in for the IM SDK's MsgService: sends and keeps messages and unread counts in the in-process IM (ImCloud).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StandInFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgService {

    /** Sends the message from the logged-in account; resend is taken as a second try of the same message. */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        int code = ImCloud.send(message);
        return code == ResponseCode.RES_SUCCESS ? StandInFuture.<Void>success(null) : StandInFuture.<Void>failed(code);
    }

    /** Keeps a message in its session without sending it; receive observers are told when notify is set. */
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        ImCloud.saveLocal(message, notify);
        return StandInFuture.success(null);
    }

    /**
     * Messages of a session of the logged-in account, oldest first: at most limit of them, ending offset
     * messages before the newest.
     */
    public InvocationFuture<List<IMMessage>> queryMessageList(String sessionId, SessionTypeEnum sessionType,
                                                             long offset, int limit) {
        List<IMMessage> all = ImCloud.sessionMessages(sessionId, sessionType);
        int end = (int) Math.max(0, all.size() - offset);
        int start = Math.max(0, end - limit);
        return StandInFuture.<List<IMMessage>>success(new ArrayList<>(all.subList(start, end)));
    }

    /** Withdraws a message the logged-in account sent. */
    public InvocationFuture<Void> revokeMessage(IMMessage message) {
        int code = ImCloud.revoke(message);
        return code == ResponseCode.RES_SUCCESS ? StandInFuture.<Void>success(null) : StandInFuture.<Void>failed(code);
    }

    public int getTotalUnreadCount() {
        return ImCloud.totalUnread();
    }

    public int getUnreadCount(String sessionId, SessionTypeEnum sessionType) {
        return ImCloud.unreadOf(sessionId, sessionType);
    }

    /** Marks the session read for the logged-in account. */
    public void clearUnreadCount(String sessionId, SessionTypeEnum sessionType) {
        ImCloud.clearUnread(sessionId, sessionType);
    }
}
