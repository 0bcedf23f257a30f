/*
 * Carries the type 6 notice that a red packet was opened: who sent it, who opened it, its id and
 * whether it is now empty. packData and parseData share the four keys. getDesc turns the two
 * accounts into a sentence for the current user and names other people as the session shows them.
 */
package com.netease.nim.uikit.business.session.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Description: 红包被领取的提示（发红包的人、领红包的人、红包 id、是否领完）
 * Type 6 must stay in step with case 6 in CustomAttachParser.parse.
 */
public class RedPacketOpenedAttachment extends CustomAttachment {
    /**
     * The account fields are stored under keys ending in PacketId, so sendAccount goes to
     * sendPacketId and openAccount goes to openPacketId.
     */
    private static final String KEY_SEND = "sendPacketId";
    private static final String KEY_OPEN = "openPacketId";
    private static final String KEY_ID = "redPacketId";
    private static final String KEY_DONE = "isGetDone";
    private String sendAccount;
    private String openAccount;
    private String redPacketId;
    private boolean isGetDone;

    public RedPacketOpenedAttachment() {
        super(6);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_SEND, sendAccount);
        data.put(KEY_OPEN, openAccount);
        data.put(KEY_ID, redPacketId);
        data.put(KEY_DONE, isGetDone);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        sendAccount = data.getString(KEY_SEND);
        openAccount = data.getString(KEY_OPEN);
        redPacketId = data.getString(KEY_ID);
        // getBooleanValue gives false when the key is missing, so a notice without it reads as not
        // yet empty.
        isGetDone = data.getBooleanValue(KEY_DONE);
    }

    /** "你领取了X的红包", "X领取了你的红包" and the like, with names as the session shows them. */
    public String getDesc(SessionTypeEnum sessionType, String targetId) {
        String me = NimUIKit.getAccount();
        String opener = TextUtils.equals(openAccount, me) ? "你" : getName(sessionType, targetId, openAccount);
        String sender = TextUtils.equals(sendAccount, me) ? "你" : getName(sessionType, targetId, sendAccount);
        // When the opener is also the sender, the sender name is replaced: B opening B's own
        // packet reads B领取了他自己的红包.
        if (TextUtils.equals(openAccount, sendAccount)) {
            sender = TextUtils.equals(openAccount, me) ? "自己" : "他自己";
        }
        String desc = opener + "领取了" + sender + "的红包";
        // Only the sender sees that the packet is empty; everyone else gets the plain line.
        if (isGetDone && TextUtils.equals(sendAccount, me)) {
            desc += "，你的红包已被领完";
        }
        return desc;
    }

    /**
     * In a team, targetId is the team and the member's team display name is used; any other
     * session type falls back to the user's P2P title name.
     */
    private static String getName(SessionTypeEnum sessionType, String targetId, String account) {
        return sessionType == SessionTypeEnum.Team
                ? TeamHelper.getTeamMemberDisplayName(targetId, account, false)
                : UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P);
    }
}
