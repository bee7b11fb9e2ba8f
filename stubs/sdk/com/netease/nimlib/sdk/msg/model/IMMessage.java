// Stand-in for the IM SDK's IMMessage: one message of a session, as MessageBuilder makes it and the in-process IM keeps it.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.UUID;

public class IMMessage implements Serializable {
    private final String uuid = UUID.randomUUID().toString();
    private final String targetId;
    private final SessionTypeEnum sessionType;
    private final String fromAccount;
    private final MsgTypeEnum msgType;
    private final String content;
    private final MsgAttachment attachment;
    private final long time;

    /** A message from fromAccount to targetId (an account, or a team id for a team session). */
    public IMMessage(String fromAccount, String targetId, SessionTypeEnum sessionType, MsgTypeEnum msgType,
                     String content, MsgAttachment attachment, long time) {
        this.fromAccount = fromAccount;
        this.targetId = targetId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
        this.time = time;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * The session this message belongs to, as the logged-in account sees it: the team id, or the other
     * account of a one-to-one session.
     */
    public String getSessionId() {
        if (sessionType == SessionTypeEnum.P2P && targetId != null && targetId.equals(ImCloud.currentAccount())) {
            return fromAccount;
        }
        return targetId;
    }

    /** The account or team the message was sent to. */
    public String getTargetId() {
        return targetId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public long getTime() {
        return time;
    }

    public boolean isTheSame(IMMessage other) {
        return other != null && uuid.equals(other.uuid);
    }
}
