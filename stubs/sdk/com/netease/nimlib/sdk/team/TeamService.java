// Stand-in for the IM SDK's TeamService: creates, queries and changes teams in the in-process IM (ImCloud),
// acting as the logged-in account.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StandInFuture;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public class TeamService {

    /** A new team made by the logged-in account, with the given members besides it. */
    public InvocationFuture<Team> createTeam(String name, List<String> members, String extServer) {
        String me = ImCloud.currentAccount();
        if (me == null) {
            return StandInFuture.failed(ResponseCode.RES_UNLOGIN);
        }
        return StandInFuture.success(ImCloud.createTeam(null, name, me, members, extServer, null));
    }

    public InvocationFuture<Team> queryTeam(String teamId) {
        Team t = ImCloud.team(teamId);
        return t == null ? StandInFuture.<Team>failed(ResponseCode.RES_ENONEXIST) : StandInFuture.success(t);
    }

    /** The team at once, or null when there is no such team. */
    public Team queryTeamBlock(String teamId) {
        return ImCloud.team(teamId);
    }

    /** Teams the logged-in account is a member of. */
    public InvocationFuture<List<Team>> queryTeamList() {
        return StandInFuture.success(ImCloud.teamsOf(ImCloud.currentAccount()));
    }

    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        if (ImCloud.team(teamId) == null) {
            return StandInFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        return StandInFuture.success(ImCloud.members(teamId));
    }

    /** Adds the accounts; the answer lists those left out because the team is full. Only members may add. */
    public InvocationFuture<List<String>> addMembers(String teamId, List<String> accounts) {
        if (ImCloud.team(teamId) == null) {
            return StandInFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        if (!ImCloud.isMember(teamId, ImCloud.currentAccount())) {
            return StandInFuture.failed(ResponseCode.RES_FORBIDDEN);
        }
        return StandInFuture.success(ImCloud.addMembers(teamId, accounts));
    }

    /** The creator takes a member out. */
    public InvocationFuture<Void> removeMember(String teamId, String account) {
        Team t = ImCloud.team(teamId);
        if (t == null || !ImCloud.isMember(teamId, account)) {
            return StandInFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        if (!t.getCreator().equals(ImCloud.currentAccount())) {
            return StandInFuture.failed(ResponseCode.RES_FORBIDDEN);
        }
        ImCloud.removeMember(teamId, account);
        return StandInFuture.success(null);
    }

    /** The logged-in account leaves the team. */
    public InvocationFuture<Void> quitTeam(String teamId) {
        if (!ImCloud.removeMember(teamId, ImCloud.currentAccount())) {
            return StandInFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        return StandInFuture.success(null);
    }

    /** The creator dismisses the team: it has no members afterwards. */
    public InvocationFuture<Void> dismissTeam(String teamId) {
        Team t = ImCloud.team(teamId);
        if (t == null) {
            return StandInFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        if (!t.getCreator().equals(ImCloud.currentAccount())) {
            return StandInFuture.failed(ResponseCode.RES_FORBIDDEN);
        }
        ImCloud.dismissTeam(teamId);
        return StandInFuture.success(null);
    }
}
