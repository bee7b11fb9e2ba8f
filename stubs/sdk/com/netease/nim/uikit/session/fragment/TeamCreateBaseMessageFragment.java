// Stand-in for the IM UI kit's team message fragment base: a support Fragment that sends a message to its session
// through the IM SDK stand-in once isAllowSendMessage lets it.
package com.netease.nim.uikit.session.fragment;

import android.support.v4.app.Fragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class TeamCreateBaseMessageFragment extends Fragment {

    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }

    /** Sends the message when allowed; returns whether it was sent. */
    public boolean sendMessage(IMMessage message) {
        if (!isAllowSendMessage(message)) {
            return false;
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        return true;
    }
}
