/*
 * Holds the display data of one message entry (sender name, avatar, text content, direction and
 * type) plus a checked flag; accessors store and return values unchanged.
 */
package com.netease.nim.uikit.business.session.module.bean;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class MessageItemBean {

    private String name;
    private String avatar;
    /**
     * Selection state kept apart from the message data; false until setChecked is called.
     */
    private boolean isChecked;
    private String content;
    /**
     * Direction and type hold SDK enum values and stay null until set.
     */
    private MsgDirectionEnum msgDirectionEnum;
    private MsgTypeEnum msgTypeEnum;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MsgDirectionEnum getMsgDirectionEnum() {
        return msgDirectionEnum;
    }

    public void setMsgDirectionEnum(MsgDirectionEnum msgDirectionEnum) {
        this.msgDirectionEnum = msgDirectionEnum;
    }

    public MsgTypeEnum getMsgTypeEnum() {
        return msgTypeEnum;
    }

    public void setMsgTypeEnum(MsgTypeEnum msgTypeEnum) {
        this.msgTypeEnum = msgTypeEnum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
