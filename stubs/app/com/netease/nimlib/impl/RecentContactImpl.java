// Stand-in for the NetEase IM SDK (not served): a recent contact as the in-memory store keeps it.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Map;

public class RecentContactImpl implements RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private String fromAccount;
    private String fromNick;
    private String recentMessageId;
    private MsgTypeEnum msgType;
    private MsgStatusEnum msgStatus;
    private int unreadCount;
    private String content;
    private long time;
    private MsgAttachment attachment;
    private long tag;
    private Map<String, Object> extension;

    public RecentContactImpl(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    /** Takes the message as this contact's latest one. */
    void setLastMessage(IMMessage message) {
        fromAccount = message.getFromAccount();
        fromNick = message.getFromNick();
        recentMessageId = message.getUuid();
        msgType = message.getMsgType();
        msgStatus = message.getStatus();
        content = message.getContent();
        time = message.getTime();
        attachment = message.getAttachment();
    }

    void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    void setTime(long time) {
        this.time = time;
    }

    static String key(String contactId, SessionTypeEnum sessionType) {
        return sessionType + "/" + contactId;
    }

    @Override public String getContactId() { return contactId; }
    @Override public String getFromAccount() { return fromAccount; }
    @Override public String getFromNick() { return fromNick; }
    @Override public SessionTypeEnum getSessionType() { return sessionType; }
    @Override public String getRecentMessageId() { return recentMessageId; }
    @Override public MsgTypeEnum getMsgType() { return msgType; }
    @Override public MsgStatusEnum getMsgStatus() { return msgStatus; }
    @Override public void setMsgStatus(MsgStatusEnum msgStatus) { this.msgStatus = msgStatus; }
    @Override public int getUnreadCount() { return unreadCount; }
    @Override public String getContent() { return content; }
    @Override public long getTime() { return time; }
    @Override public MsgAttachment getAttachment() { return attachment; }
    @Override public long getTag() { return tag; }
    @Override public void setTag(long tag) { this.tag = tag; }
    @Override public Map<String, Object> getExtension() { return extension; }
    @Override public void setExtension(Map<String, Object> extension) { this.extension = extension; }
}
