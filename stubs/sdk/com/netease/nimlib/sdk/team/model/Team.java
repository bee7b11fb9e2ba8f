// Stand-in for the IM SDK's Team: a team's profile; member count and membership are read live from the in-process IM.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.ImCloud;

import java.io.Serializable;

public class Team implements Serializable {
    private final String id;
    private final String name;
    private final String creator;
    private final String extServer;
    private final String announcement;

    public Team(String id, String name, String creator, String extServer, String announcement) {
        this.id = id;
        this.name = name;
        this.creator = creator;
        this.extServer = extServer;
        this.announcement = announcement;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreator() {
        return creator;
    }

    /** Data the app server attached to the team (the app keeps a JSON object here). */
    public String getExtServer() {
        return extServer;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public int getMemberCount() {
        return ImCloud.memberCount(id);
    }

    /** Whether the logged-in account is (still) a member; false once it left or the team was dismissed. */
    public boolean isMyTeam() {
        return ImCloud.isMember(id, ImCloud.currentAccount());
    }
}
