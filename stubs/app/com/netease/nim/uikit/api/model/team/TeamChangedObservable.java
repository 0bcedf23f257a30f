// Stand-in for the NetEase IM UI kit (not served): registry of team and member observers, fed by the SDK's TeamServiceObserver.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TeamChangedObservable {
    private final List<TeamDataChangedObserver> teamObservers = new CopyOnWriteArrayList<>();
    private final List<TeamMemberDataChangedObserver> memberObservers = new CopyOnWriteArrayList<>();

    /**
     * Registers the SDK's team and member observers itself and passes each event straight to the
     * kit's observers inside the SDK callback; the real kit is fed by its team data cache and
     * posts each update to the main thread through a Handler.
     */
    public TeamChangedObservable() {
        TeamServiceObserver service = NIMClient.getService(TeamServiceObserver.class);
        service.observeTeamUpdate(new Observer<List<Team>>() {
            @Override
            public void onEvent(List<Team> teams) {
                for (TeamDataChangedObserver o : teamObservers) o.onUpdateTeams(teams);
            }
        }, true);
        service.observeTeamRemove(new Observer<Team>() {
            @Override
            public void onEvent(Team team) {
                for (TeamDataChangedObserver o : teamObservers) o.onRemoveTeam(team);
            }
        }, true);
        service.observeMemberUpdate(new Observer<List<TeamMember>>() {
            @Override
            public void onEvent(List<TeamMember> members) {
                for (TeamMemberDataChangedObserver o : memberObservers) o.onUpdateTeamMember(members);
            }
        }, true);
        service.observeMemberRemove(new Observer<List<TeamMember>>() {
            @Override
            public void onEvent(List<TeamMember> members) {
                for (TeamMemberDataChangedObserver o : memberObservers) o.onRemoveTeamMember(members);
            }
        }, true);
    }

    public void registerTeamDataChangedObserver(TeamDataChangedObserver observer, boolean register) {
        if (observer == null) return;
        if (register) {
            if (!teamObservers.contains(observer)) teamObservers.add(observer);
        } else {
            teamObservers.remove(observer);
        }
    }

    public void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver observer, boolean register) {
        if (observer == null) return;
        if (register) {
            if (!memberObservers.contains(observer)) memberObservers.add(observer);
        } else {
            memberObservers.remove(observer);
        }
    }
}
