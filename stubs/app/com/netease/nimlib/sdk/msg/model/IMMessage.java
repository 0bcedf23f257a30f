// Stand-in for the NetEase IM SDK (not served): a chat message. The stand-in's messages are com.netease.nimlib.impl.MessageImpl.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

public interface IMMessage extends NIMMessage {
    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    MsgTypeEnum getMsgType();

    int getSubtype();

    void setSubtype(int subtype);

    MsgDirectionEnum getDirect();

    void setDirect(MsgDirectionEnum direct);

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    AttachStatusEnum getAttachStatus();

    void setAttachStatus(AttachStatusEnum attachStatus);

    String getAttachStr();

    MsgAttachment getAttachment();

    void setAttachment(MsgAttachment attachment);

    String getContent();

    void setContent(String content);

    String getFromAccount();

    void setFromAccount(String account);

    int getFromClientType();

    String getFromNick();

    long getTime();

    long getServerId();

    CustomMessageConfig getConfig();

    void setConfig(CustomMessageConfig config);

    Map<String, Object> getRemoteExtension();

    void setRemoteExtension(Map<String, Object> remoteExtension);

    Map<String, Object> getLocalExtension();

    void setLocalExtension(Map<String, Object> localExtension);

    String getCallbackExtension();

    String getPushContent();

    void setPushContent(String pushContent);

    Map<String, Object> getPushPayload();

    void setPushPayload(Map<String, Object> pushPayload);

    MemberPushOption getMemberPushOption();

    void setMemberPushOption(MemberPushOption option);

    boolean isRemoteRead();

    boolean needMsgAck();

    void setMsgAck();

    boolean hasSendAck();

    int getTeamMsgAckCount();

    int getTeamMsgUnAckCount();

    NIMAntiSpamOption getNIMAntiSpamOption();

    void setNIMAntiSpamOption(NIMAntiSpamOption option);

    void setClientAntiSpam(boolean clientAntiSpam);

    void setForceUploadFile(boolean forceUploadFile);

    boolean isInBlackList();

    Boolean isChecked();

    void setChecked(Boolean checked);

    boolean isTheSame(NIMMessage message);

    MessageRobotInfo getRobotInfo();

    void setRobotInfo(MessageRobotInfo robotInfo);

    String getEnv();

    void setEnv(String env);

    String getYidunAntiCheating();

    void setYidunAntiCheating(String value);

    String getYidunAntiSpamExt();

    void setYidunAntiSpamExt(String value);

    String getYidunAntiSpamRes();

    MsgThreadOption getThreadOption();

    void setThreadOption(NIMMessage parent);

    boolean isThread();

    long getQuickCommentUpdateTime();

    boolean isDeleted();

    boolean isSessionUpdate();

    void setSessionUpdate(boolean sessionUpdate);

    Serializable getRealMsgObj();
}
