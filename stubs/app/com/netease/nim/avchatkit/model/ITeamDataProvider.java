// Stand-in for the NetEase AV chat kit (not served): names of team members for call tiles, from the IM's team and user data.
package com.netease.nim.avchatkit.model;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class ITeamDataProvider {

    /** The member's team nick, else the user's name, else the account (also for oneself). */
    public String getDisplayNameWithoutMe(String teamId, String account) {
        TeamMember member = NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, account);
        if (member != null && !TextUtils.isEmpty(member.getTeamNick())) {
            return member.getTeamNick();
        }
        UserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
        return user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : account;
    }
}
