/*
 * Callback contract notified with lists of team members that were updated or removed.
 */
package com.netease.nim.uikit.team;

import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public interface TeamMemberDataChangedObserver {

    public void onUpdateTeamMember(List<TeamMember> members);

    public void onRemoveTeamMember(List<TeamMember> members);
}
