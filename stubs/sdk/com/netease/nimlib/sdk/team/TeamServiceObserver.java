// Stand-in for the IM SDK's TeamServiceObserver: registers observers of team and member changes.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public class TeamServiceObserver {

    /** New teams and teams whose members changed. */
    public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
        ImCloud.TEAM_UPDATE.set(observer, register);
    }

    /** Teams dismissed, or that the logged-in account left. */
    public void observeTeamRemove(Observer<Team> observer, boolean register) {
        ImCloud.TEAM_REMOVE.set(observer, register);
    }

    public void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register) {
        ImCloud.MEMBER_UPDATE.set(observer, register);
    }

    public void observeMemberRemove(Observer<TeamMember> observer, boolean register) {
        ImCloud.MEMBER_REMOVE.set(observer, register);
    }
}
