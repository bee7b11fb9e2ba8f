// Stand-in for the IM UI kit's TeamDataCache: keeps the teams it has seen, fetches unknown ones through the IM SDK
// stand-in, and passes the IM's team and member changes on to its own observers.
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In this stub, getInstance subscribes the cache to the IM's team and member events on every call,
 * whereas the kit subscribes it through a separate registration call. Member events are only
 * passed on to observers here; the kit also keeps a cache of team members.
 */
public class TeamDataCache {
    private static final TeamDataCache instance = new TeamDataCache();

    private final Map<String, Team> teams = new HashMap<>();
    private final List<TeamDataChangedObserver> teamObservers = new ArrayList<>();
    private final List<TeamMemberDataChangedObserver> memberObservers = new ArrayList<>();

    public interface TeamDataChangedObserver {
        void onUpdateTeams(List<Team> teams);

        void onRemoveTeam(Team team);
    }

    public interface TeamMemberDataChangedObserver {
        void onUpdateTeamMember(List<TeamMember> members);

        void onRemoveTeamMember(TeamMember member);
    }

    private final Observer<List<Team>> teamUpdate = new Observer<List<Team>>() {
        @Override
        public void onEvent(List<Team> list) {
            for (Team t : list) {
                addOrUpdateTeam(t);
            }
            for (TeamDataChangedObserver o : copy(teamObservers)) {
                o.onUpdateTeams(list);
            }
        }
    };

    private final Observer<Team> teamRemove = new Observer<Team>() {
        @Override
        public void onEvent(Team team) {
            addOrUpdateTeam(team);
            for (TeamDataChangedObserver o : copy(teamObservers)) {
                o.onRemoveTeam(team);
            }
        }
    };

    private final Observer<List<TeamMember>> memberUpdate = new Observer<List<TeamMember>>() {
        @Override
        public void onEvent(List<TeamMember> members) {
            for (TeamMemberDataChangedObserver o : copy(memberObservers)) {
                o.onUpdateTeamMember(members);
            }
        }
    };

    private final Observer<TeamMember> memberRemove = new Observer<TeamMember>() {
        @Override
        public void onEvent(TeamMember member) {
            for (TeamMemberDataChangedObserver o : copy(memberObservers)) {
                o.onRemoveTeamMember(member);
            }
        }
    };

    /** The cache; it listens to the IM's team changes (registering again is harmless). */
    public static TeamDataCache getInstance() {
        TeamServiceObserver s = NIMClient.getService(TeamServiceObserver.class);
        s.observeTeamUpdate(instance.teamUpdate, true);
        s.observeTeamRemove(instance.teamRemove, true);
        s.observeMemberUpdate(instance.memberUpdate, true);
        s.observeMemberRemove(instance.memberRemove, true);
        return instance;
    }

    public synchronized void addOrUpdateTeam(Team team) {
        if (team != null) {
            teams.put(team.getId(), team);
        }
    }

    public synchronized Team getTeamById(String id) {
        return teams.get(id);
    }

    /** Asks the IM for the team and keeps it. */
    public void fetchTeamById(final String id, final SimpleCallback<Team> callback) {
        NIMClient.getService(TeamService.class).queryTeam(id).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                addOrUpdateTeam(team);
                if (callback != null) {
                    callback.onResult(true, team, ResponseCode.RES_SUCCESS);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onResult(false, null, code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onResult(false, null, ResponseCode.RES_EXCEPTION);
                }
            }
        });
    }

    public synchronized void registerTeamDataChangedObserver(TeamDataChangedObserver o) {
        if (!teamObservers.contains(o)) {
            teamObservers.add(o);
        }
    }

    public synchronized void unregisterTeamDataChangedObserver(TeamDataChangedObserver o) {
        teamObservers.remove(o);
    }

    public synchronized void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver o) {
        if (!memberObservers.contains(o)) {
            memberObservers.add(o);
        }
    }

    public synchronized void unregisterTeamMemberDataChangedObserver(TeamMemberDataChangedObserver o) {
        memberObservers.remove(o);
    }

    private synchronized <T> List<T> copy(List<T> list) {
        return new ArrayList<>(list);
    }
}
