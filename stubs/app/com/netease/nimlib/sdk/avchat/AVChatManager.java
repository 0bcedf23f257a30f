// Stand-in for the NetEase IM SDK (not served): audio/video call rooms. Rooms are names kept in memory: creating one that exists fails.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;

import java.util.HashMap;
import java.util.Map;

public class AVChatManager {
    /** Code of a room that already exists. */
    public static final int ROOM_EXISTS = 417;

    private static final AVChatManager INSTANCE = new AVChatManager();
    private final Map<String, String> rooms = new HashMap<>();

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    public void createRoom(String roomName, String extraMessage, AVChatCallback<AVChatChannelInfo> callback) {
        if (roomName == null) {
            if (callback != null) callback.onFailed(ResponseCode.RES_EUNKNOWN);
            return;
        }
        synchronized (rooms) {
            if (rooms.containsKey(roomName)) {
                if (callback != null) callback.onFailed(ROOM_EXISTS);
                return;
            }
            rooms.put(roomName, extraMessage);
        }
        if (callback != null) callback.onSuccess(new AVChatChannelInfo(System.currentTimeMillis()));
    }
}
