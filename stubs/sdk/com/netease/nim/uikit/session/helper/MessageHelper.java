// Stand-in for the IM UI kit's MessageHelper: when a message is withdrawn, puts a note saying so in its session
// (kept locally, receive observers told).
package com.netease.nim.uikit.session.helper;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageHelper {
    private static final MessageHelper instance = new MessageHelper();

    public static MessageHelper getInstance() {
        return instance;
    }

    public void onRevokeMessage(IMMessage message, String revokeAccount) {
        String who;
        if (revokeAccount != null && revokeAccount.equals(NimUIKit.getAccount())) {
            who = "你";
        } else {
            String name = NimUserInfoCache.getInstance().getUserName(revokeAccount);
            who = name == null || name.isEmpty() ? revokeAccount : name;
        }
        IMMessage note = MessageBuilder.createTextMessage(message.getSessionId(), message.getSessionType(),
                who + "撤回了一条消息");
        NIMClient.getService(MsgService.class).saveMessageToLocal(note, true);
    }
}
