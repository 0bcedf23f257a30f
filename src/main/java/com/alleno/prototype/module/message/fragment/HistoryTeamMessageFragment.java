/*
 * Extends the history fragment only by storing a Team passed in through setTeam.
 */
package com.alleno.prototype.module.message.fragment;

import com.netease.nimlib.sdk.team.model.Team;

/**
 * 群的漫游记录；只保存传入的群。
 */
public class HistoryTeamMessageFragment extends HistoryMessageFragment {
    private Team team;

    public void setTeam(Team team) {
        this.team = team;
    }
}
