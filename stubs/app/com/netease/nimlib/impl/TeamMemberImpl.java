// Stand-in for the NetEase IM SDK (not served): a team member as the in-memory store keeps it.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.team.model.TeamMember;

public class TeamMemberImpl implements TeamMember {
    private final String tid;
    private final String account;
    private String teamNick;
    private boolean inTeam = true;

    public TeamMemberImpl(String tid, String account, String teamNick) {
        this.tid = tid;
        this.account = account;
        this.teamNick = teamNick;
    }

    void setInTeam(boolean inTeam) { this.inTeam = inTeam; }

    @Override public String getTid() { return tid; }
    @Override public String getAccount() { return account; }
    @Override public String getTeamNick() { return teamNick; }
    @Override public boolean isInTeam() { return inTeam; }
}
