// Stand-in for the NetEase IM UI kit (not served): tells team messages that mention (@) the signed-in account, and marks the conversation.
package com.netease.nim.uikit.business.recent;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TeamMemberAitHelper {
    /** Extension key of a recent contact that holds an unread @ message. */
    public static final String KEY_AIT = "ait";

    /** A team text message whose text holds "@" and the account's name in that team, or "@所有人". */
    public static boolean isAitMessage(IMMessage message) {
        if (message == null || message.getSessionType() != SessionTypeEnum.Team
                || message.getMsgType() != MsgTypeEnum.text || TextUtils.isEmpty(message.getContent())) {
            return false;
        }
        String self = NimUIKit.getAccount();
        if (self == null || self.equals(message.getFromAccount())) {
            return false;
        }
        String content = message.getContent();
        String name = TeamHelper.getTeamMemberDisplayName(message.getSessionId(), self, false);
        return content.contains("@所有人") || content.contains("@" + name) || content.contains("@" + self);
    }

    public static void setRecentContactAited(RecentContact recent, Set<IMMessage> messages) {
        Map<String, Object> extension = recent.getExtension();
        if (extension == null) {
            extension = new HashMap<>();
        }
        extension.put(KEY_AIT, Boolean.TRUE);
        recent.setExtension(extension);
        NIMClient.getService(MsgService.class).updateRecent(recent);
    }
}
