// Stand-in for the NetEase IM SDK (not served): a message as the in-memory store keeps it.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.MessageRobotInfo;
import com.netease.nimlib.sdk.msg.model.MsgThreadOption;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.netease.nimlib.sdk.msg.model.NIMMessage;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps a message's fields in memory for the in-process store. In this stub several answers are
 * fixed where the NetEase SDK reports real data: the sender's client type is always 1, and the
 * callback extension and the Yidun anti-spam result are always null. Receipt state, team ack
 * counts, the blacklist flag, the deleted flag and the quick comment time are always false or 0.
 */
public class MessageImpl implements IMMessage {
    private final String uuid;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private int subtype;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private AttachStatusEnum attachStatus = AttachStatusEnum.def;
    private MsgAttachment attachment;
    private String content;
    private String fromAccount;
    private String fromNick;
    private long time;
    private long serverId;
    private CustomMessageConfig config;
    private Map<String, Object> remoteExtension;
    private Map<String, Object> localExtension;
    private String pushContent;
    private Map<String, Object> pushPayload;
    private MemberPushOption memberPushOption;
    private boolean msgAck;
    private boolean remoteRead;
    private NIMAntiSpamOption antiSpamOption;
    private boolean clientAntiSpam;
    private Boolean checked;
    private MessageRobotInfo robotInfo;
    private String env;
    private String yidunAntiCheating;
    private String yidunAntiSpamExt;
    private MsgThreadOption threadOption;
    private boolean sessionUpdate = true;

    public MessageImpl(String uuid, String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        this.uuid = uuid;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.time = System.currentTimeMillis();
    }

    /** A new message from the signed-in account to a session. */
    public static MessageImpl outgoing(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        MessageImpl message = new MessageImpl(UUID.randomUUID().toString().replace("-", ""), sessionId, sessionType, msgType);
        message.fromAccount = NimStore.get().getAccount();
        message.direct = MsgDirectionEnum.Out;
        return message;
    }

    void setTime(long time) {
        this.time = time;
    }

    void setServerId(long serverId) {
        this.serverId = serverId;
    }

    void setRemoteRead(boolean remoteRead) {
        this.remoteRead = remoteRead;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    @Override public String getUuid() { return uuid; }
    @Override public String getSessionId() { return sessionId; }
    @Override public SessionTypeEnum getSessionType() { return sessionType; }
    @Override public MsgTypeEnum getMsgType() { return msgType; }
    @Override public int getSubtype() { return subtype; }
    @Override public void setSubtype(int subtype) { this.subtype = subtype; }
    @Override public MsgDirectionEnum getDirect() { return direct; }
    @Override public void setDirect(MsgDirectionEnum direct) { this.direct = direct; }
    @Override public MsgStatusEnum getStatus() { return status; }
    @Override public void setStatus(MsgStatusEnum status) { this.status = status; }
    @Override public AttachStatusEnum getAttachStatus() { return attachStatus; }
    @Override public void setAttachStatus(AttachStatusEnum attachStatus) { this.attachStatus = attachStatus; }
    @Override public String getAttachStr() { return attachment == null ? null : attachment.toJson(false); }
    @Override public MsgAttachment getAttachment() { return attachment; }
    @Override public void setAttachment(MsgAttachment attachment) { this.attachment = attachment; }
    @Override public String getContent() { return content; }
    @Override public void setContent(String content) { this.content = content; }
    @Override public String getFromAccount() { return fromAccount; }
    @Override public void setFromAccount(String account) { this.fromAccount = account; }
    @Override public int getFromClientType() { return 1; }
    @Override public String getFromNick() { return fromNick; }
    @Override public long getTime() { return time; }
    @Override public long getServerId() { return serverId; }
    @Override public CustomMessageConfig getConfig() { return config; }
    @Override public void setConfig(CustomMessageConfig config) { this.config = config; }
    @Override public Map<String, Object> getRemoteExtension() { return remoteExtension; }
    @Override public void setRemoteExtension(Map<String, Object> remoteExtension) { this.remoteExtension = remoteExtension; }
    @Override public Map<String, Object> getLocalExtension() { return localExtension; }
    @Override public void setLocalExtension(Map<String, Object> localExtension) { this.localExtension = localExtension; }
    @Override public String getCallbackExtension() { return null; }
    @Override public String getPushContent() { return pushContent; }
    @Override public void setPushContent(String pushContent) { this.pushContent = pushContent; }
    @Override public Map<String, Object> getPushPayload() { return pushPayload; }
    @Override public void setPushPayload(Map<String, Object> pushPayload) { this.pushPayload = pushPayload; }
    @Override public MemberPushOption getMemberPushOption() { return memberPushOption; }
    @Override public void setMemberPushOption(MemberPushOption option) { this.memberPushOption = option; }
    @Override public boolean isRemoteRead() { return remoteRead; }
    @Override public boolean needMsgAck() { return msgAck; }
    @Override public void setMsgAck() { this.msgAck = true; }
    @Override public boolean hasSendAck() { return false; }
    @Override public int getTeamMsgAckCount() { return 0; }
    @Override public int getTeamMsgUnAckCount() { return 0; }
    @Override public NIMAntiSpamOption getNIMAntiSpamOption() { return antiSpamOption; }
    @Override public void setNIMAntiSpamOption(NIMAntiSpamOption option) { this.antiSpamOption = option; }
    @Override public void setClientAntiSpam(boolean clientAntiSpam) { this.clientAntiSpam = clientAntiSpam; }
    /**
     * The argument is ignored in this stub, so it has no effect on how the message is sent.
     */
    @Override public void setForceUploadFile(boolean forceUploadFile) { }
    @Override public boolean isInBlackList() { return false; }
    @Override public Boolean isChecked() { return checked; }
    @Override public void setChecked(Boolean checked) { this.checked = checked; }
    @Override public boolean isTheSame(NIMMessage message) { return message instanceof IMMessage && uuid.equals(((IMMessage) message).getUuid()); }
    @Override public MessageRobotInfo getRobotInfo() { return robotInfo; }
    @Override public void setRobotInfo(MessageRobotInfo robotInfo) { this.robotInfo = robotInfo; }
    @Override public String getEnv() { return env; }
    @Override public void setEnv(String env) { this.env = env; }
    @Override public String getYidunAntiCheating() { return yidunAntiCheating; }
    @Override public void setYidunAntiCheating(String value) { this.yidunAntiCheating = value; }
    @Override public String getYidunAntiSpamExt() { return yidunAntiSpamExt; }
    @Override public void setYidunAntiSpamExt(String value) { this.yidunAntiSpamExt = value; }
    @Override public String getYidunAntiSpamRes() { return null; }
    @Override public MsgThreadOption getThreadOption() { return threadOption; }
    /**
     * Only whether a parent was given is kept: the option is created empty, while the SDK fills it
     * with the parent's and root's thread details.
     */
    @Override public void setThreadOption(NIMMessage parent) { this.threadOption = parent == null ? null : new MsgThreadOption(); }
    @Override public boolean isThread() { return threadOption != null; }
    @Override public long getQuickCommentUpdateTime() { return 0; }
    @Override public boolean isDeleted() { return false; }
    @Override public boolean isSessionUpdate() { return sessionUpdate; }
    @Override public void setSessionUpdate(boolean sessionUpdate) { this.sessionUpdate = sessionUpdate; }
    @Override public Serializable getRealMsgObj() { return this; }
}
