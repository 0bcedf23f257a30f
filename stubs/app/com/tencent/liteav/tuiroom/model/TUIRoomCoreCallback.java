// Stand-in for Tencent TUIRoom (com.tencent.liteav.tuiroom): result callbacks of room calls.
package com.tencent.liteav.tuiroom.model;

public class TUIRoomCoreCallback {
    public interface ActionCallback {
        void onCallback(int code, String msg);
    }
}
