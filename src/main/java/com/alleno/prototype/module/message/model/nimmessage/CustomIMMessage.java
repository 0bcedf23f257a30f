/*
 * A minimal in-memory message that implements the NIM SDK's IMMessage interface and stores only a
 * few values: direction, attachment, status, message type, session type, sender account, content,
 * session id, uuid and time. Every other getter returns a fixed null, 0 or false, and every other
 * setter ignores its argument. A later read of such a property therefore never reflects what was
 * written. Session id, session type, time, uuid and message type have no interface setter here, so
 * the class adds plain public setters for them. Before passing an instance anywhere, a caller has
 * to fill these fields through those setters.
 */
package com.alleno.prototype.module.message.model.nimmessage;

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

public class CustomIMMessage implements IMMessage {

    /**
     * 消息方向
     */
    private MsgDirectionEnum mMsgDirectionEnum;
    /**
     * 消息附件类
     */
    private MsgAttachment mMsgAttachment;
    /**
     * 消息状态
     */
    private MsgStatusEnum mMsgStatusEnum;
    /**
     * 消息类型
     */
    private MsgTypeEnum mMsgTypeEnum;
    /**
     * 会话类型
     */
    private SessionTypeEnum mTypeEnum = SessionTypeEnum.Team;
    /**
     * 发送者账号
     */
    private String fromAccount;
    /**
     * 内容
     */
    private String content;
    /**
     * 会话id
     */
    private String sessionId;
    /**
     * 消息唯一标识
     */
    private String uuid;
    /**
     * 消息发送的时间
     */
    private long time;


    /**
     * Always null; the paired setter below stores nothing, so the attachment status cannot be
     * changed through this object.
     */
    @Override
    public AttachStatusEnum getAttachStatus() {
        return null;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum attachStatusEnum) {

    }


    /**
     * Returns null even after setAttachment has stored an attachment; the attachment is not
     * serialised to a string here.
     */
    @Override
    public String getAttachStr() {
        return null;
    }

    @Override
    public MsgAttachment getAttachment() {
        return mMsgAttachment;
    }

    /**
     * Stores the reference it is given as is, so later changes to that attachment object are
     * visible through getAttachment.
     */
    @Override
    public void setAttachment(MsgAttachment msgAttachment) {
        mMsgAttachment = msgAttachment;
    }

    @Override
    public String getCallbackExtension() {
        return null;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return null;
    }

    @Override
    public void setConfig(CustomMessageConfig customMessageConfig) {

    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return mMsgDirectionEnum;
    }

    @Override
    public void setDirect(MsgDirectionEnum msgDirectionEnum) {
        this.mMsgDirectionEnum = msgDirectionEnum;
    }


    @Override
    public String getEnv() {
        return null;
    }

    @Override
    public void setEnv(String s) {

    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    /**
     * Fixed at 0 for every instance; the sender's client type is not tracked.
     */
    @Override
    public int getFromClientType() {
        return 0;
    }

    @Override
    public String getFromNick() {
        return null;
    }

    @Override
    public boolean hasSendAck() {
        return false;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return null;
    }

    @Override
    public MemberPushOption getMemberPushOption() {
        return null;
    }

    @Override
    public boolean isSessionUpdate() {
        return false;
    }

    @Override
    public boolean isThread() {
        return false;
    }

    /**
     * Null until setMsgTypeEnum is called; IMMessage offers no setter for the type, so that extra
     * method is the only way to set it.
     */
    @Override
    public MsgTypeEnum getMsgType() {
        return mMsgTypeEnum;
    }

    @Override
    public NIMAntiSpamOption getNIMAntiSpamOption() {
        return null;
    }

    @Override
    public String getPushContent() {
        return null;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        return null;
    }

    @Override
    public long getQuickCommentUpdateTime() {
        return 0;
    }

    @Override
    public Serializable getRealMsgObj() {
        return null;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return null;
    }

    @Override
    public MessageRobotInfo getRobotInfo() {
        return null;
    }

    /**
     * Always 0, so code that keys on the server id sees the same value for every instance of this
     * class.
     */
    @Override
    public long getServerId() {
        return 0;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Not part of IMMessage; this is the only way to give the message a session id, which
     * otherwise stays null.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    /**
     * Returns SessionTypeEnum.Team from the field's initialiser unless setSessionType has replaced
     * it.
     */
    @Override
    public SessionTypeEnum getSessionType() {
        return mTypeEnum;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.mTypeEnum = sessionType;
    }

    @Override
    public boolean isDeleted() {
        return false;
    }


    @Override
    public MsgStatusEnum getStatus() {
        return mMsgStatusEnum;
    }

    @Override
    public void setStatus(MsgStatusEnum msgStatusEnum) {
        this.mMsgStatusEnum = msgStatusEnum;
    }

    @Override
    public int getSubtype() {
        return 0;
    }

    @Override
    public void setSubtype(int i) {

    }

    @Override
    public int getTeamMsgAckCount() {
        return 0;
    }

    @Override
    public int getTeamMsgUnAckCount() {
        return 0;
    }

    @Override
    public MsgThreadOption getThreadOption() {
        return null;
    }

    /**
     * Returns whatever setTime stored, with no unit conversion; an unset time reads 0.
     */
    @Override
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Null until setUuid is called, so two unset instances cannot be told apart by uuid.
     */
    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public boolean isInBlackList() {
        return false;
    }

    @Override
    public boolean isRemoteRead() {
        return false;
    }

    @Override
    public boolean needMsgAck() {
        return false;
    }


    @Override
    public String getYidunAntiCheating() {
        return null;
    }

    @Override
    public String getYidunAntiSpamExt() {
        return null;
    }

    @Override
    public String getYidunAntiSpamRes() {
        return null;
    }

    @Override
    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    @Override
    public void setChecked(Boolean aBoolean) {

    }

    /**
     * Returns a null Boolean, so a caller that unboxes it to a primitive boolean gets a
     * NullPointerException.
     */
    @Override
    public Boolean isChecked() {
        return null;
    }

    /**
     * Returns false for every argument, including this same instance.
     */
    @Override
    public boolean isTheSame(NIMMessage nimMessage) {
        return false;
    }

    @Override
    public void setClientAntiSpam(boolean b) {

    }

    @Override
    public void setForceUploadFile(boolean b) {

    }

    /**
     * Discards the map; getLocalExtension keeps returning null afterwards.
     */
    @Override
    public void setLocalExtension(Map<String, Object> map) {

    }

    @Override
    public void setMemberPushOption(MemberPushOption memberPushOption) {

    }

    @Override
    public void setMsgAck() {

    }

    /**
     * Companion to getMsgType; the name differs from the interface's naming pattern because
     * IMMessage declares no setter for the type.
     */
    public void setMsgTypeEnum(MsgTypeEnum msgTypeEnum) {
        this.mMsgTypeEnum = msgTypeEnum;
    }

    @Override
    public void setNIMAntiSpamOption(NIMAntiSpamOption nimAntiSpamOption) {

    }

    @Override
    public void setPushContent(String s) {

    }

    @Override
    public void setPushPayload(Map<String, Object> map) {

    }

    @Override
    public void setRemoteExtension(Map<String, Object> map) {

    }

    @Override
    public void setRobotInfo(MessageRobotInfo messageRobotInfo) {

    }

    @Override
    public void setSessionUpdate(boolean b) {

    }

    @Override
    public void setThreadOption(NIMMessage nimMessage) {

    }

    @Override
    public void setYidunAntiCheating(String s) {

    }

    @Override
    public void setYidunAntiSpamExt(String s) {

    }
}
