/*
 * Lets subclass screens receive incoming video calls when BooleanConstants.DEVICE_CALLS is on. The
 * call and start callbacks on the XKVideoServLib singleton belong to one screen at a time,
 * recorded in the static listenerOwner. A screen takes ownership in onCreate, takes it again in
 * onResume if another screen holds it, and gives it up in onDestroy. The static openScreens counts
 * live screens so the library is disconnected at the right moment. pendingRequest keeps the last
 * call so onNewIntent can reopen its dialog.
 */
package com.alleno.prototype.module.common_video.activity;

import android.content.Intent;
import android.os.Bundle;

import session.BooleanConstants;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.module.common_video.helper.CommonVideoCallType;
import com.cyvofen.xksocket.XKVideoServLib;
import com.cyvofen.xksocket.bean.VideoCallRequest;

import com.alleno.txutils.log.Logger;

import app.commonvideo.CommonVideoHelper;
import app.commonvideo.VideoCallManager;

/**
 * Base for screens that, when DEVICE_CALLS is set, listen for incoming video calls and show a call
 * dialog.
 */
public abstract class BaseCommonVideoActivity extends BaseTitleActivity {
    public static boolean videoCallOpen = false;

    VideoCallRequest pendingRequest;
    private VideoCallManager presenter;
    private boolean listenersRegistered;
    private static int openScreens;
    private static BaseCommonVideoActivity listenerOwner;

    private void registerVideoListeners() {
        XKVideoServLib.getInstance().setVideoCallListener(new XKVideoServLib.VideoCallListener() {
            @Override
            public void onCall(VideoCallRequest req) {
                // Starts the dialog on the main thread, whatever thread the library calls onCall
                // on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCallDialog(req);
                    }
                });
            }
        });
        XKVideoServLib.getInstance().setVideoStartListener(video -> {
            presenter.joinFromVideoInfo(video);
        });
        listenersRegistered = true;
        listenerOwner = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = VideoCallManager.getInstance(this);
        presenter.setContext(this);
        presenter.pause();

        //监听视频通话
        if (BooleanConstants.DEVICE_CALLS) {
            openScreens++;
            // listenersRegistered is an instance field that starts false, so a new screen always
            // registers here and becomes the owner.
            if (!listenersRegistered) {
                registerVideoListeners();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (BooleanConstants.DEVICE_CALLS && listenerOwner != this) {
            registerVideoListeners();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (BooleanConstants.DEVICE_CALLS) {
            // Only the owner clears the callbacks, so destroying a screen that sits behind the
            // foreground one leaves the foreground screen's listeners in place.
            if (listenerOwner == this) {
                XKVideoServLib.getInstance().setVideoCallListener(null);
                XKVideoServLib.getInstance().setVideoStartListener(null);
                listenerOwner = null;
            }
            // The shared library is disconnected when the last subclass instance is destroyed.
            if (--openScreens == 0) {
                XKVideoServLib.getInstance().disconnect();
            }
        }
        presenter.resume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (BooleanConstants.DEVICE_CALLS && CommonVideoHelper.callType == CommonVideoCallType.TYPE_XK &&
                videoCallOpen && pendingRequest != null) {
            Logger.log("测试通知栏打开视频");
            CommonVideoDialogActivity.start(this, pendingRequest, true);
        }
    }

    /**
     * Ignores null. Otherwise it stores the request for onNewIntent before opening the dialog.
     */
    public void showCallDialog(VideoCallRequest request) {
        if (request == null) {
            return;
        }
        pendingRequest = request;
        CommonVideoDialogActivity.start(this, request, true);
    }
}
