// Stand-in for Tencent TUIRoom (com.tencent.liteav.tuiroom): the meeting screen. It enters the room in TUIRoomCore (no
// video: the room's name and state as text), goes to the floating window on Back and leaves on exitRoomConfirm.
package com.tencent.liteav.tuiroom.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.liteav.tuiroom.model.TUIRoomCore;
import com.tencent.liteav.tuiroom.model.TUIRoomCoreListener;
import com.tencent.liteav.tuiroom.ui.float_window.TUIRoomFloatVideoWindowService;

public class RoomMainActivity extends Activity implements TUIRoomCoreListener {
    public static final String ROOM_ID = "room_id";
    public static final String USER_ID = "user_id";
    public static final String NAME = "name";
    public static final String MIC = "mic";
    public static final String CAMERA = "camera";
    public static final String CREATE = "create";
    private TextView state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = new TextView(this);
        setContentView(state);
        TUIRoomCore core = TUIRoomCore.getInstance(this);
        core.setListener(this);
        String roomId = getIntent().getStringExtra(ROOM_ID);
        core.enterRoom(roomId, getIntent().getStringExtra(USER_ID), (code, message) ->
                state.setText(code == 0 ? getIntent().getStringExtra(NAME) + " · " + roomId : message));
    }

    @Override
    public void onError(int code, String message) {
        state.setText(message);
    }

    @Override
    public void onBackPressed() {
        TUIRoomFloatVideoWindowService.showFloatView(this);
    }

    public void exitRoomConfirm() {
        TUIRoomCore.getInstance(this).leaveRoom(null);
    }
}
