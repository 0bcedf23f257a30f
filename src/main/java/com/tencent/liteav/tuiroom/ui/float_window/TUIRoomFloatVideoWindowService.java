/*
 * Shows a draggable floating overlay window for a room session and keeps that session's events
 * flowing to the room screen. The static showFloatView checks the caller and the activity stack,
 * stores the room activity, makes sure overlay permission is granted, and then starts this
 * service. onCreate adds the overlay view, wires its views and touch handling, registers a
 * TUIRoomCore listener that forwards events to the stored activity, and starts a once-per-second
 * elapsed-time label. Static fields here and flags on TUIRoomAVFloatHelper carry state between the
 * static entry points and the running service; onDestroy removes the window and clears the showing
 * flag.
 */
package com.tencent.liteav.tuiroom.ui.float_window;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.alleno.txutils.service.KeepAliveService;
import com.alleno.txutils.util.ActivityStack;
import com.alleno.txutils.util.ToastHelper2;
import com.tencent.liteav.tuiroom.R;
import com.tencent.liteav.tuiroom.model.TUIRoomCore;
import com.tencent.liteav.tuiroom.model.TUIRoomCoreListener;
import com.tencent.liteav.tuiroom.ui.RoomMainActivity;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import com.alleno.txutils.log.Logger;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class TUIRoomFloatVideoWindowService extends Service {
    private static final String TAG = "浮窗-FloatVideoWindowService: ";
    private View mFloatingLayout;
    private LinearLayout llCallInfo;
    /**
     * Static, assigned from the inflated layout in initFloating and emptied of children in
     * initTRTC.
     */
    private static TXCloudVideoView mTXCloudVideoView;
    private LayoutInflater inflater;
    private WindowManager.LayoutParams wmParams;
    private WindowManager mWindowManager;
    private static Context mContext;
    private Timer mTimer;
    private TextView timerText;
    /**
     * Kept by startFloatService so stopService can stop the same service; while it is null,
     * stopService only stops the keep-alive service.
     */
    private static Intent mStartIntent;
    /**
     * Receives every callback forwarded by the listener registered in initTRTC, so showFloatView
     * must set it before the service is created.
     */
    private static RoomMainActivity roomMainActivity;

    private int mStartX;                                    // 记录拖动前的X坐标
    private int mStartY;                                    // 记录拖动前的Y坐标
    private int mStopX;                                     // 记录拖动后的X坐标
    private int mStopY;                                     // 记录拖动后的Y坐标
    /**
     * The last raw touch position seen during a drag, so each MOVE event shifts the window only by
     * the distance since the previous event.
     */
    private int mTouchStartX;
    private int mTouchStartY;
    private int mTouchCurrentX;
    private int mTouchCurrentY;

    /**
     * initFloating treats only the exact value "audio" as an audio call; any other value,
     * including this default, gets the video layout.
     */
    private static String mCallType = "video";
    /**
     * Returned from onTouch: once the UP event marks a drag, the view's own touch handling never
     * sees that UP, so the click back to the room screen does not fire.
     */
    private boolean isMove; // 是否拖动窗口



    /**
     * Handed out by onBind so a bound client can reach this service instance directly.
     */
    public class MyBinder extends Binder {
        public TUIRoomFloatVideoWindowService getService() {
            return TUIRoomFloatVideoWindowService.this;
        }
    }


    /**
     * Builds the overlay layout parameters, stores them in wmParams and returns the same object,
     * which initWindow then positions.
     */
    private WindowManager.LayoutParams getFloatParams() {
        wmParams = new WindowManager.LayoutParams();
        // API 26 and above require TYPE_APPLICATION_OVERLAY for app overlay windows; TYPE_PHONE is
        // the older overlay type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // NOT_FOCUSABLE keeps key input with the app underneath, and NOT_TOUCH_MODAL lets touches
        // outside this small window reach the windows behind it.
        wmParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.format = PixelFormat.TRANSPARENT;
        return wmParams;
    }

    /**
     * Needs mFloatingLayout already inflated and added by initWindow; every view lookup below
     * reads from it, and initTRTC relies on mTXCloudVideoView found here.
     */
    private void initFloating() {
        llCallInfo = mFloatingLayout.findViewById(R.id.ll_call_info);
        mTXCloudVideoView = mFloatingLayout.findViewById(R.id.float_video_view);
        timerText = mFloatingLayout.findViewById(R.id.tv_time);

        FrameLayout frameLayout = mFloatingLayout.findViewById(R.id.fl_root);
        ImageView imageView = mFloatingLayout.findViewById(R.id.iv_av_type);
        // Audio calls show the call-info row and hide the video surface. Both branches set the
        // same background and differ only in the icon and in which view is visible.
        if ("audio".equals(mCallType)) {
            llCallInfo.setVisibility(View.VISIBLE);
            mTXCloudVideoView.setVisibility(View.GONE);
            frameLayout.setBackgroundResource(R.drawable.bg_corner_white);
            imageView.setImageResource(R.drawable.icon_audio);
        } else {
            // a video meeting shows the speaker's picture
            llCallInfo.setVisibility(View.GONE);
            mTXCloudVideoView.setVisibility(View.VISIBLE);
            frameLayout.setBackgroundResource(R.drawable.bg_corner_white);
            imageView.setImageResource(R.drawable.icon_video);
        }
        // Tints the audio or video icon with the primary colour whichever branch ran.
        imageView.setColorFilter(getColor(R.color.tx_colorPrimary));

        // The touch listener runs before the click listener, so its return value decides whether a
        // tap counts as a click or a drag.
        frameLayout.setOnTouchListener(new FloatingListener());
        frameLayout.setOnClickListener((View v) -> TUIRoomAVFloatHelper.backToVideoActivity(TUIRoomFloatVideoWindowService.this));

        initTRTC();
    }

    /**
     * Moves the overlay by following raw screen coordinates and reports whether the gesture was a
     * drag.
     */
    private class FloatingListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                // Two anchors are stored: mTouchStart moves with the finger during the drag, while
                // mStart stays fixed for the click-or-drag test on UP.
                case MotionEvent.ACTION_DOWN:
                    isMove = false;
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();
                    mStartX = (int) event.getRawX();
                    mStartY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mTouchCurrentX = (int) event.getRawX();
                    mTouchCurrentY = (int) event.getRawY();
                    // Applies only the change since the last event. Example: the window is at x=0
                    // and the touch goes from 100 to 130, giving x=30; a next event at 125 gives
                    // x=25.
                    wmParams.x += mTouchCurrentX - mTouchStartX;
                    wmParams.y += mTouchCurrentY - mTouchStartY;
                    mWindowManager.updateViewLayout(mFloatingLayout, wmParams);
                    mTouchStartX = mTouchCurrentX;
                    mTouchStartY = mTouchCurrentY;
                    break;
                case MotionEvent.ACTION_UP:
                    mStopX = (int) event.getRawX();
                    mStopY = (int) event.getRawY();
                    // Compares raw screen positions from DOWN and UP. A difference of at least 1
                    // px in either axis marks the gesture as a move.
                    if (Math.abs(mStartX - mStopX) >= 1 || Math.abs(mStartY - mStopY) >= 1) {
                        isMove = true;
                    }
                    break;
            }
            // DOWN and MOVE always return false because isMove is only set on UP; this lets the
            // view still receive the gesture until the UP decides click or drag.
            return isMove;
        }
    }

    /**
     * Re-targets the TUIRoomCore singleton's listener so that room events reach the stored room
     * activity while the overlay is shown.
     */
    private void initTRTC() throws NullPointerException {
        // Clears any child views the video surface still holds before it is reused in the overlay.
        mTXCloudVideoView.removeAllViews();

        TUIRoomCore roomCore = TUIRoomCore.getInstance(this);
        // Each callback passes its arguments unchanged to the method of the same name on
        // roomMainActivity, so a null roomMainActivity would fail on the first event.
        roomCore.setListener(new TUIRoomCoreListener() {
            @Override
            public void onReceiveChatMessage(String userId, String message) {
                roomMainActivity.onReceiveChatMessage(userId, message);
            }

            @Override
            public void onRoomMasterChanged(String oldRoomMasterId, String newRoomMasterId) {
                roomMainActivity.onRoomMasterChanged(oldRoomMasterId, newRoomMasterId);
            }

            @Override
            public void onChatRoomMuted(boolean isMuted) {
                roomMainActivity.onChatRoomMuted(isMuted);
            }

            @Override
            public void onCameraMuted(boolean isMuted) {
                roomMainActivity.onCameraMuted(isMuted);
            }

            @Override
            public void onMicrophoneMuted(boolean isMuted) {
                roomMainActivity.onMicrophoneMuted(isMuted);
            }

            @Override
            public void onRemoteUserAudioAvailable(String userId, boolean isVideoAvailable) {
                roomMainActivity.onRemoteUserAudioAvailable(userId, isVideoAvailable);
            }

            @Override
            public void onRemoteUserCameraAvailable(String userId, boolean isCameraOpen) {
                roomMainActivity.onRemoteUserCameraAvailable(userId, isCameraOpen);
            }

            @Override
            public void onRemoteUserScreenVideoAvailable(String userId, boolean isOpen) {
                roomMainActivity.onRemoteUserScreenVideoAvailable(userId, isOpen);
            }

            @Override
            public void onReceiveKickedOff(String operationUserId) {
                roomMainActivity.onReceiveKickedOff(operationUserId);
            }

            @Override
            public void onReceiveInvitationCancelled(String inviterId) {
                roomMainActivity.onReceiveInvitationCancelled(inviterId);
            }

            @Override
            public void onSpeechApplicationForbidden(boolean isForbidden) {
                roomMainActivity.onSpeechApplicationForbidden(isForbidden);
            }

            @Override
            public void onMemberReplyCallingRoll(String userId) {
                roomMainActivity.onMemberReplyCallingRoll(userId);
            }

            @Override
            public void onOrderedToExitSpeechState(String masterId) {
                roomMainActivity.onOrderedToExitSpeechState(masterId);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                roomMainActivity.onError(errorCode, errorMsg);
            }

            @Override
            public void onRemoteUserLeave(String userId) {
                roomMainActivity.onRemoteUserLeave(userId);
            }

            @Override
            public void onRemoteUserEnter(String userId) {
                roomMainActivity.onRemoteUserEnter(userId);
            }

            @Override
            public void onDestroyRoom() {
                roomMainActivity.onDestroyRoom();
            }

            @Override
            public void onCallingRollStarted(String masterId) {
                roomMainActivity.onCallingRollStarted(masterId);
            }

            @Override
            public void onCallingRollStopped(String masterId) {
                roomMainActivity.onCallingRollStopped(masterId);
            }

            @Override
            public void onUserVoiceVolume(String userId, int volume) {
                roomMainActivity.onUserVoiceVolume(userId, volume);
            }

            @Override
            public void onStatistics(TRTCStatistics statistics) {
                roomMainActivity.onStatistics(statistics);
            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, List<TRTCCloudDef.TRTCQuality> arrayList) {
                roomMainActivity.onNetworkQuality(trtcQuality, arrayList);
            }

            @Override
            public void onScreenCaptureStarted() {
                roomMainActivity.onScreenCaptureStarted();
            }

            @Override
            public void onScreenCaptureStopped(int reason) {
                roomMainActivity.onScreenCaptureStopped(reason);
            }

            @Override
            public void onReceiveSpeechApplication(String userId) {
                roomMainActivity.onReceiveSpeechApplication(userId);
            }

            @Override
            public void onReceiveSpeechInvitation(String masterId) {
                roomMainActivity.onReceiveSpeechInvitation(masterId);
            }

            @Override
            public void onSpeechApplicationCancelled(String userId) {
                roomMainActivity.onSpeechApplicationCancelled(userId);
            }

            @Override
            public void onReceiveRoomCustomMsg(String userId, String message) {
                roomMainActivity.onReceiveRoomCustomMsg(userId, message);
            }

            @Override
            public void onRemoteUserEnterSpeechState(String userId) {
                roomMainActivity.onRemoteUserEnterSpeechState(userId);
            }

            @Override
            public void onRemoteUserExitSpeechState(String userId) {
                roomMainActivity.onRemoteUserExitSpeechState(userId);
            }
        });
    }

    private void initTimer() {
        // A begin time of 0 means no start was recorded; otherwise the stored start is reused, so
        // a new overlay continues the same count.
        if (TUIRoomAVFloatHelper.mBeginTime == 0) {
            TUIRoomAVFloatHelper.mBeginTime = System.currentTimeMillis() / 1000;
        }
        // Timer tasks run on a background thread, so the text update is posted to the main looper,
        // where views must be changed.
        final Handler mMainHandler = new Handler(Looper.getMainLooper());
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                long elapsed = System.currentTimeMillis() / 1000 - TUIRoomAVFloatHelper.mBeginTime;
                // Seconds become minutes and seconds with no hour field. Example: 125 s shows
                // "02:05", and 3725 s shows "62:05".
                final String time = String.format(Locale.CHINA, "%02d:%02d", elapsed / 60, elapsed % 60);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The null check guards a tick that lands before the label has been found.
                        if (timerText != null)
                            timerText.setText(time);
                    }
                });

            }
        }, 0, 1000);
    }

    /**
     * Creates the overlay window; adding the view needs overlay permission, which showFloatView
     * checks before starting the service.
     */
    private void initWindow() {
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wmParams = getFloatParams();
        // Top-left gravity makes x and y offsets from the screen's top-left corner, which the drag
        // handler relies on when it adds deltas.
        wmParams.gravity = Gravity.TOP | Gravity.LEFT;
        wmParams.x = 0;
        // Starts at the left edge and halfway down the display; for example, a 2400 px tall
        // display gives y=1200.
        wmParams.y = mWindowManager.getDefaultDisplay().getHeight() / 2;
        inflater = LayoutInflater.from(getApplicationContext());
        // Inflated with no parent because the window manager hosts the view as its own window.
        mFloatingLayout = inflater.inflate(R.layout.tuiroom_float_video_layout, null);
        mWindowManager.addView(mFloatingLayout, wmParams);
    }

    /**
     * 开启视频后台活动服务
     */
    public static void showFloatView(Activity activity) {
        // Set before any early return, so the helper records the room activity class even when no
        // overlay is shown.
        TUIRoomAVFloatHelper.mVideoActivityClass = RoomMainActivity.class;
        if(!activity.isFinishing() && !activity.isDestroyed())
        {
            // Returns early while an overlay is already shown; the flag is set in
            // startFloatService and cleared in onDestroy.
            if (TUIRoomAVFloatHelper.mIsShowFloatWindow) {
                return;
            }
            // Without a room activity on the stack there is no target for forwarded events, so
            // nothing is shown.
            RoomMainActivity callActivity = (RoomMainActivity) ActivityStack.getInstance().findActivityBySimpleName("RoomMainActivity");
            if (callActivity == null) {
                return;
            }
            // The stored room activity is the caller when it is that activity. Otherwise the
            // room activity found on the stack is stored.
            if(activity instanceof RoomMainActivity){
                roomMainActivity= (RoomMainActivity) activity;
            } else {
                roomMainActivity = callActivity;
            }
            // Without overlay permission the service is started only after the user grants it; a
            // denial just shows the toast again.
            if (!PermissionUtils.isGrantedDrawOverlays()) {
                ToastHelper2.showLongToast(activity.getString(R.string.tuiroom_toast_need_floating_window_permission));
                PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        startFloatService(activity);
                    }
                    @Override
                    public void onDenied() {
                        ToastHelper2.showLongToast(activity.getString(R.string.tuiroom_toast_need_floating_window_permission));
                    }
                });
            } else {
                startFloatService(activity);
            }
        }

    }

    /**
     * Starts the service, marks the overlay as shown and starts the keep-alive service.
     */
    private static void startFloatService(Activity activity) {
        Logger.log(TAG + "startFloatService");
        mStartIntent = new Intent(activity, TUIRoomFloatVideoWindowService.class);
        activity.startService(mStartIntent);

        // Only when the caller is the room activity itself, it also starts the activity registered
        // for a fixed implicit action.
        if(activity instanceof RoomMainActivity){
            Intent intent = new Intent("com.alleno.jssdezyy_hospital.home_activity");
            activity.startActivity(intent);
        }

        // Set right after the start request, before onCreate runs, so a quick second showFloatView
        // call already returns early.
        TUIRoomAVFloatHelper.mIsShowFloatWindow = true;
        KeepAliveService.start(activity);
    }

    /**
     * 关闭视频后台活动服务
     *
     * @param context 上下文
     */
    public static void stopService(Context context) {
        // Stops only a service started through startFloatService, using its stored intent.
        Logger.log(TAG + "stopService: " + "startIntent = " + mStartIntent);
        if (mStartIntent != null) {
            context.stopService(mStartIntent);
        }
        // The keep-alive service is stopped even when no start intent was stored.
        KeepAliveService.stop(context);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, and every binder returns this same service instance.
        return new MyBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The order matters: initWindow creates mFloatingLayout, initFloating reads views from it
        // and registers the listener, and only then does the timer start updating the label.
        initWindow();
        initFloating();
        initTimer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns the base class default restart behavior; the intent carries nothing this service
        // reads.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no more ticks are posted, then removes the overlay view from the
        // window manager.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mFloatingLayout != null) {
            mWindowManager.removeView(mFloatingLayout);
            mFloatingLayout = null;
        }

        // Clearing the flag lets showFloatView start a new overlay; mBeginTime is left unchanged,
        // so the elapsed time continues.
        TUIRoomAVFloatHelper.mIsShowFloatWindow = false;
    }
}
