/*
 * Input-panel action that opens TeamMemberActivity for the current session and passes the session
 * id under "sessionId". The getAccount result is discarded, so only the session id reaches the
 * next screen.
 */
package com.netease.nim.uikit.session.actions;

import android.content.Intent;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.team.activity.TeamMemberActivity;

/**
 * 群组成员查看
 */
public class TeamMemberAction extends BaseAction {

    public TeamMemberAction() {
        super(R.drawable.nim_message_member, R.string.input_panel_member);
    }

    @Override
    public void onClick() {
        String sessionId = getSessionId();
        getAccount();
        Intent intent = new Intent(getActivity(), TeamMemberActivity.class);
        intent.putExtra("sessionId", sessionId);
        getActivity().startActivity(intent);
    }
}
