// Stand-in for Tencent TUIRoom (com.tencent.liteav.tuiroom): room settings.
package com.tencent.liteav.tuiroom.model;

public class TUIRoomCoreDef {
    public enum SpeechMode {
        FREE_SPEECH,
        APPLY_SPEECH
    }
}
