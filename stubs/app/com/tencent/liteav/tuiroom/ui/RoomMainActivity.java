// Stand-in for Tencent TUIRoom (com.tencent.liteav.tuiroom): the meeting screen; nothing opens it here, as no room can be entered.
package com.tencent.liteav.tuiroom.ui;

import android.app.Activity;

import com.tencent.liteav.tuiroom.model.TUIRoomCore;
import com.tencent.liteav.tuiroom.model.TUIRoomCoreListener;

public class RoomMainActivity extends Activity implements TUIRoomCoreListener {
    public void exitRoomConfirm() {
        TUIRoomCore.getInstance(this).leaveRoom(null);
    }
}
