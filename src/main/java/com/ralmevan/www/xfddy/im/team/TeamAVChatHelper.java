package com.ralmevan.www.xfddy.im.team;

/**
 * Whether a multi-person call is going on in this app (set by TeamAVChatActivity).
 */
public class TeamAVChatHelper {

    private static final TeamAVChatHelper instance = new TeamAVChatHelper();

    private boolean isTeamAVChatting = false;

    public static TeamAVChatHelper sharedInstance() {
        return instance;
    }

    public boolean isTeamAVChatting() {
        return isTeamAVChatting;
    }

    public void setTeamAVChatting(boolean chatting) {
        isTeamAVChatting = chatting;
    }
}
