// Stand-in for the NetEase IM UI kit (not served): titles of sessions ("我的电脑" for one's own) and names of users.
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class UserInfoHelper {

    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P) {
            if (id != null && id.equals(NimUIKit.getAccount())) {
                return "我的电脑";
            }
            return getUserName(id);
        } else if (sessionType == SessionTypeEnum.Team) {
            return getTeamTitle(id);
        }
        return id;
    }

    /** The user's name, or the account while the user is not known. */
    public static String getUserName(String account) {
        UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : account;
    }

    /** The team's name, or its id while the team is not known. */
    public static String getTeamTitle(String tid) {
        Team team = NimUIKit.getTeamProvider().getTeamById(tid);
        return team != null && !TextUtils.isEmpty(team.getName()) ? team.getName() : tid;
    }
}
