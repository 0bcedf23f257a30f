// Stand-in for the NetEase IM SDK (not served): a team as the in-memory store keeps it.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

public class TeamImpl implements Team {
    private final String id;
    private String name;
    private String icon;
    private TeamTypeEnum type = TeamTypeEnum.Advanced;
    private String creator;
    private String extServer;

    public TeamImpl(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public void setName(String name) { this.name = name; }
    public void setIcon(String icon) { this.icon = icon; }
    public void setType(TeamTypeEnum type) { this.type = type; }
    public void setCreator(String creator) { this.creator = creator; }
    public void setExtServer(String extServer) { this.extServer = extServer; }

    @Override public String getId() { return id; }
    @Override public String getName() { return name; }
    @Override public String getIcon() { return icon; }
    @Override public TeamTypeEnum getType() { return type; }
    @Override public String getCreator() { return creator; }
    @Override public int getMemberCount() { return NimStore.get().memberCount(id); }
    @Override public String getExtServer() { return extServer; }
    @Override public boolean isMyTeam() { return NimStore.get().isMember(id, NimStore.get().getAccount()); }
}
