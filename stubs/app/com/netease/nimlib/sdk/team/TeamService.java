// Stand-in for the NetEase IM SDK (not served): team queries, answered from the in-memory store.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamInfoResult;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public interface TeamService {
    Team queryTeamBlock(String teamId);

    List<Team> queryTeamListBlock();

    InvocationFuture<Team> searchTeam(String teamId);

    InvocationFuture<TeamInfoResult> searchTeam(List<Long> teamIds);

    InvocationFuture<List<TeamMember>> queryMemberList(String teamId);

    TeamMember queryTeamMemberBlock(String teamId, String account);
}
