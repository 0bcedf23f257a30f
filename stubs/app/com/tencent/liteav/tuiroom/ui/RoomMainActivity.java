// Stand-in for Tencent TUIRoom (com.tencent.liteav.tuiroom): the meeting screen. It enters the room in TUIRoomCore (no
// video: the room's name and state as text), goes to the floating window on Back, is the same room when started again
// (singleTask), and leaves on exitRoomConfirm (its hang-up button: TUIRoomAVFloatHelper.closeAV). It tells the float
// helper when the room starts, is returned to and ends.
package com.tencent.liteav.tuiroom.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.liteav.tuiroom.model.TUIRoomCore;
import com.tencent.liteav.tuiroom.model.TUIRoomCoreListener;
import com.tencent.liteav.tuiroom.ui.float_window.TUIRoomAVFloatHelper;
import com.tencent.liteav.tuiroom.ui.float_window.TUIRoomAVFloatHelper.CALLING_STATUS;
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
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> TUIRoomAVFloatHelper.closeAV(this));
        addContentView(hangUp, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        TUIRoomCore core = TUIRoomCore.getInstance(this);
        core.setListener(this);
        String roomId = getIntent().getStringExtra(ROOM_ID);
        core.enterRoom(roomId, getIntent().getStringExtra(USER_ID), (code, message) -> {
            state.setText(code == 0 ? getIntent().getStringExtra(NAME) + " · " + roomId : message);
            if (code == 0) {
                TUIRoomAVFloatHelper.onCallingStatus(this, CALLING_STATUS.START);
            }
        });
    }

    /** Started again (from the float): the running room comes back and the float goes. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TUIRoomAVFloatHelper.onCallingStatus(this, CALLING_STATUS.RESTART);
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
        TUIRoomAVFloatHelper.onCallingStatus(this, CALLING_STATUS.DESTROY);
    }
}
