// Stand-in for Tencent TRTC (LiteAVSDK_TRTC): no video engine and no Tencent server here. Entering a room
// succeeds locally and nobody else ever joins; previews and remote views stay blank.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {
    private static TRTCCloud instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private boolean inRoom;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /** Reports onEnterRoom with the time taken (ms, > 0), or a negative code for missing params. */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        final boolean valid = params != null && params.userId != null && !params.userId.isEmpty()
                && (params.roomId != 0 || (params.strRoomId != null && !params.strRoomId.isEmpty()));
        inRoom = valid;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onEnterRoom(valid ? Math.max(1, SystemClock.elapsedRealtime() - start) : -3316);
            }
        });
    }

    public void exitRoom() {
        if (!inRoom) {
            return;
        }
        inRoom = false;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onExitRoom(0);
            }
        });
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void startLocalAudio(int quality) {
    }

    public void stopLocalAudio() {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId, int streamType) {
    }

    public void stopAllRemoteView() {
    }
}
