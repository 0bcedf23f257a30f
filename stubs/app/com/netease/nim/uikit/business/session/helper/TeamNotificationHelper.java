// Stand-in for the NetEase IM UI kit (not served): the text of a team notification message.
package com.netease.nim.uikit.business.session.helper;

import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class TeamNotificationHelper {

    public static String getTeamNotificationText(IMMessage message, String tid) {
        if (!(message.getAttachment() instanceof NotificationAttachment)) {
            return message.getContent() == null ? "" : message.getContent();
        }
        return getTeamNotificationText(tid, message.getFromAccount(), (NotificationAttachment) message.getAttachment());
    }

    public static String getTeamNotificationText(String tid, String fromAccount, NotificationAttachment attachment) {
        String from = fromAccount == null ? "" : TeamHelper.getTeamMemberDisplayName(tid, fromAccount);
        // Unlike the kit, which names the members each notification is about, these texts name
        // only the sender, and any type not listed gets one fixed text.
        switch (attachment.getType()) {
            case InviteMember:
                return from + "邀请了新成员加入群";
            case KickMember:
                return from + "将成员移出了群";
            case LeaveTeam:
                return from + "离开了群";
            case DismissTeam:
                return "群已被解散";
            case UpdateTeam:
                return "群资料已更新";
            case PassTeamApply:
            case AcceptInvite:
                return from + "加入了群";
            case TransferOwner:
                return from + "转移了群";
            case AddTeamManager:
                return from + "添加了管理员";
            case RemoveTeamManager:
                return from + "撤销了管理员";
            case MuteTeamMember:
                return from + "设置了成员禁言";
            default:
                return "未知通知";
        }
    }
}
