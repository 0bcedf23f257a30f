// Stand-in for the NetEase IM SDK (not served): the channel of a created call room.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatChannelInfo {
    private final long timetagMs;

    public AVChatChannelInfo(long timetagMs) {
        this.timetagMs = timetagMs;
    }

    public long getTimetagMs() {
        return timetagMs;
    }
}
