/*
 * Message fragment variant that only keeps a Team passed in through setTeam.
 */
package com.alleno.prototype.module.session;

import com.netease.nimlib.sdk.team.model.Team;

public class TeamMessageFragment extends MessageFragment {
    private Team team;

    public void setTeam(Team team) {
        this.team = team;
    }
}
