// Stand-in for the NetEase IM UI kit (not served): the tip text that replaces a revoked message.
package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageRevokeTip {

    public static String getRevokeTipContent(IMMessage item, String revokeAccount) {
        String self = NimUIKit.getAccount();
        String by = revokeAccount != null ? revokeAccount : item.getFromAccount();
        if (by != null && by.equals(self)) {
            return "你撤回了一条消息";
        }
        if (item.getSessionType() == SessionTypeEnum.Team) {
            return TeamHelper.getTeamMemberDisplayName(item.getSessionId(), by) + "撤回了一条消息";
        }
        return "对方撤回了一条消息";
    }
}
