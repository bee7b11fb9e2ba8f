package com.ralmevan.www.xfddy.im;

import android.content.Context;

import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.actions.ContactAction;
import com.netease.nim.uikit.session.actions.FormAction;
import com.netease.nim.uikit.session.actions.TeamMemberAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;

/**
 * How the app opens IM sessions.
 */
public class SessionHelper {

    private static SessionCustomization teamCustomization;

    /**
     * The app has no one-to-one chat screen of its own (its sessions are the linkage groups), so
     * opening a one-to-one session from a notification marks that session's messages as read.
     */
    public static void startP2PSession(Context context, String account) {
        NIMClient.getService(MsgService.class).clearUnreadCount(account, SessionTypeEnum.P2P);
    }

    /**
     * The input-panel actions of a linkage (dispatch) group session: the members' phone list, the
     * group's members and the situation form.
     */
    public static SessionCustomization getTeamCustomization() {
        if (teamCustomization == null) {
            teamCustomization = new SessionCustomization();
            ArrayList<BaseAction> actions = new ArrayList<>();
            actions.add(new ContactAction());
            actions.add(new TeamMemberAction());
            actions.add(new FormAction());
            teamCustomization.actions = actions;
        }
        return teamCustomization;
    }
}
