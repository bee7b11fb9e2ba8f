// Stand-in for the IM SDK's TeamMember: one account's membership of a team.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public class TeamMember implements Serializable {
    private final String tid;
    private final String account;
    private final long joinTime;

    public TeamMember(String tid, String account, long joinTime) {
        this.tid = tid;
        this.account = account;
        this.joinTime = joinTime;
    }

    public String getTid() {
        return tid;
    }

    public String getAccount() {
        return account;
    }

    public long getJoinTime() {
        return joinTime;
    }
}
