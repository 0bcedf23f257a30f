package com.alleno.prototype.module.session.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;

/**
 * 自定义音视频通话记录消息内容。avchatType 1 为语音，其余为视频；
 * 旧消息没有 state 时用 status（"0" 成功 "1" 失败 "2" 拒绝 "3" 取消）。
 */
public class CusAvChatInfo {
    private int avchatType;
    private long duration;
    private AVChatRecordState state;
    private String status;

    public int getAvchatType() {
        return avchatType;
    }

    public void setAvchatType(int avchatType) {
        this.avchatType = avchatType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public AVChatRecordState getState() {
        return state;
    }

    public void setState(AVChatRecordState state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }
}
