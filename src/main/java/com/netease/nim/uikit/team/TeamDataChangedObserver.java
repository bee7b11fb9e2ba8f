/*
 * Callback contract for receiving batches of updated teams and single removed teams.
 */
package com.netease.nim.uikit.team;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public interface TeamDataChangedObserver {

    void onUpdateTeams(List<Team> teams);

    void onRemoveTeam(Team team);
}
