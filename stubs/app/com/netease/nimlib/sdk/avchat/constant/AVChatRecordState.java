// Stand-in for the NetEase IM SDK (not served): outcome of an audio/video call, as its record message shows it.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatRecordState {
    Success,
    Missed,
    Rejected,
    Canceled
}
