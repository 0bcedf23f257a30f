// Stand-in for Tencent TUIRoom (com.tencent.liteav.tuiroom): no video engine here; nothing is captured and no room is ever entered.
package com.tencent.liteav.tuiroom.model;

import android.content.Context;

public class TUIRoomCore {
    private static TUIRoomCore instance;
    private TUIRoomCoreListener listener;

    public static synchronized TUIRoomCore getInstance(Context context) {
        if (instance == null) {
            instance = new TUIRoomCore();
        }
        return instance;
    }

    public void setListener(TUIRoomCoreListener listener) {
        this.listener = listener;
    }

    public void stopLocalAudio() {
    }

    public void stopScreenCapture() {
    }

    public void stopCameraPreview() {
    }

    /** Not in a room, so leaving succeeds at once. */
    public void leaveRoom(TUIRoomCoreCallback.ActionCallback callback) {
        if (callback != null) {
            callback.onCallback(0, "success");
        }
    }
}
