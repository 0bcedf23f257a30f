// Stand-in for Tencent TUIRoom (com.tencent.liteav.tuiroom): no video engine here; creating or entering a room tells the user it is unavailable.
package com.tencent.liteav.tuiroom;

import android.content.Context;
import android.widget.Toast;

import com.tencent.liteav.tuiroom.model.TUIRoomCoreDef;

public class TUIRoom {
    private static TUIRoom instance;
    private final Context context;

    private TUIRoom(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TUIRoom sharedInstance(Context context) {
        if (instance == null) {
            instance = new TUIRoom(context);
        }
        return instance;
    }

    public void createRoom(String roomId, String userId, String roomName, TUIRoomCoreDef.SpeechMode speechMode,
            boolean enableMic, boolean enableCamera) {
        unavailable();
    }

    public void enterRoom(String roomId, String userId, String userName, boolean enableMic, boolean enableCamera) {
        unavailable();
    }

    private void unavailable() {
        Toast.makeText(context, "视频会议服务不可用", Toast.LENGTH_SHORT).show();
    }
}
