/*
 * Decides whether a team session may send a message, using the team handed in through setTeam.
 * Sending is allowed only when that team is set and its isMyTeam() returns true; otherwise a short
 * toast explains the refusal.
 */
package com.netease.nim.uikit.session.fragment;

import android.widget.Toast;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * 高级群，讨论组消息收发模块
 */
public class DispatchTeamMessageFragment extends com.netease.nim.uikit.session.fragment.DispatchMessageFragment {

    /**
     * Stays null until setTeam is called, and while null every send is refused.
     */
    private Team team;

    /**
     * 是否允许发送消息
     *
     * @param message
     * @return true允许发送消息
     */
    @Override
    public boolean isAllowSendMessage(final IMMessage message) {
        boolean allowSend = false;
        if (team != null && team.isMyTeam()) {
            allowSend = true;
        } else {
            // The toast is the only feedback, and the caller just gets false.
            Toast.makeText(getActivity(), R.string.team_send_message_not_allow,Toast.LENGTH_SHORT).show();
        }
        return allowSend;
    }

    public void setTeam(Team team) {
        this.team = team;
    }
}
