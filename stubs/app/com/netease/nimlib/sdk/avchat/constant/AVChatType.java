// Stand-in for the NetEase IM SDK (not served): kind of audio/video call.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    UNKNOWN,
    AUDIO,
    VIDEO
}
