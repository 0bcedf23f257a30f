// Stand-in for the NetEase IM UI kit (not served): names of team members.
package com.netease.nim.uikit.business.team.helper;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class TeamHelper {

    /** The member's team nick, else the user's name, else the account; "我" for oneself. */
    public static String getTeamMemberDisplayName(String tid, String account) {
        return getTeamMemberDisplayName(tid, account, true);
    }

    public static String getTeamMemberDisplayName(String tid, String account, boolean selfAsMe) {
        if (selfAsMe && account != null && account.equals(NimUIKit.getAccount())) {
            return "我";
        }
        TeamMember member = NimUIKit.getTeamProvider().getTeamMember(tid, account);
        if (member != null && !TextUtils.isEmpty(member.getTeamNick())) {
            return member.getTeamNick();
        }
        UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (user != null && !TextUtils.isEmpty(user.getName())) {
            return user.getName();
        }
        return account;
    }
}
