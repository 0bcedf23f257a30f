// Stand-in for Tencent TUIRoom (com.tencent.liteav.tuiroom): no video engine here; nothing is captured, a room is entered
// locally (nobody else joins) and left.
package com.tencent.liteav.tuiroom.model;

import android.content.Context;

public class TUIRoomCore {
    private static TUIRoomCore instance;
    private TUIRoomCoreListener listener;
    private String roomId;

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

    /** Enters the room (an empty room id is refused, as the service does). */
    public void enterRoom(String roomId, String userId, TUIRoomCoreCallback.ActionCallback callback) {
        boolean valid = roomId != null && !roomId.isEmpty() && userId != null && !userId.isEmpty();
        this.roomId = valid ? roomId : null;
        if (callback != null) {
            callback.onCallback(valid ? 0 : -1, valid ? "success" : "进入会议失败");
        }
    }

    /** The room entered, or null. */
    public String getRoomId() {
        return roomId;
    }

    /** Leaves the room (at once: nothing to tear down here). */
    public void leaveRoom(TUIRoomCoreCallback.ActionCallback callback) {
        roomId = null;
        if (callback != null) {
            callback.onCallback(0, "success");
        }
    }
}
