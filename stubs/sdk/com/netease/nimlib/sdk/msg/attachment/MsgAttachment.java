// Stand-in for the IM SDK's MsgAttachment: what a non-text message carries besides its text.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
}
