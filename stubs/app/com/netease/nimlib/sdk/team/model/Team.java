// Stand-in for the NetEase IM SDK (not served): a team (group chat). The stand-in's teams are com.netease.nimlib.impl.TeamImpl.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.io.Serializable;

public interface Team extends Serializable {
    String getId();

    String getName();

    String getIcon();

    TeamTypeEnum getType();

    String getCreator();

    int getMemberCount();

    String getExtServer();

    boolean isMyTeam();
}
