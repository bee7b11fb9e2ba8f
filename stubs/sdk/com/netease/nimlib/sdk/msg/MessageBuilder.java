// Stand-in for the IM SDK's MessageBuilder: makes messages from the logged-in account to a session.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new IMMessage(ImCloud.currentAccount(), sessionId, sessionType, MsgTypeEnum.text, text, null, ImCloud.now());
    }

    public static IMMessage createLocationMessage(String sessionId, SessionTypeEnum sessionType,
                                                  double latitude, double longitude, String address) {
        return new IMMessage(ImCloud.currentAccount(), sessionId, sessionType, MsgTypeEnum.location, address,
                new LocationAttachment(latitude, longitude, address), ImCloud.now());
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment) {
        return new IMMessage(ImCloud.currentAccount(), sessionId, sessionType, MsgTypeEnum.custom, content, attachment,
                ImCloud.now());
    }

    /** A message with no content at the given time, only marking a place in the session. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new IMMessage(ImCloud.currentAccount(), sessionId, sessionType, MsgTypeEnum.undef, null, null, time);
    }
}
