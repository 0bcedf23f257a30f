// Stand-in for Tencent TUIRoom (com.tencent.liteav.tuiroom): no video engine here; creating or entering a room opens the
// stand-in's room screen (RoomMainActivity), which enters the room in TUIRoomCore.
package com.tencent.liteav.tuiroom;

import android.content.Context;
import android.content.Intent;

import com.tencent.liteav.tuiroom.model.TUIRoomCoreDef;
import com.tencent.liteav.tuiroom.ui.RoomMainActivity;

/**
 * createRoom ignores the speech mode it is given, which the real TUIRoom applies to the new room,
 * so here the two calls differ only in the create flag handed to RoomMainActivity.
 */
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
        open(roomId, userId, roomName, enableMic, enableCamera, true);
    }

    public void enterRoom(String roomId, String userId, String userName, boolean enableMic, boolean enableCamera) {
        open(roomId, userId, userName, enableMic, enableCamera, false);
    }

    private void open(String roomId, String userId, String name, boolean mic, boolean camera, boolean create) {
        context.startActivity(new Intent(context, RoomMainActivity.class)
                .putExtra(RoomMainActivity.ROOM_ID, roomId).putExtra(RoomMainActivity.USER_ID, userId)
                .putExtra(RoomMainActivity.NAME, name).putExtra(RoomMainActivity.MIC, mic)
                .putExtra(RoomMainActivity.CAMERA, camera).putExtra(RoomMainActivity.CREATE, create)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
