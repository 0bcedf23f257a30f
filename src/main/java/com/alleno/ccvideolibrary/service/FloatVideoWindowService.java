/*
 * Shows a draggable floating window over other apps while a call is in progress, run as a started
 * Service. The static entry points first check the activity, the isRunning flag, whether a
 * TRTCMainActivity is in the activity stack, and the overlay permission. Only then do they start
 * the service. onCreate then adds the window, binds its views and the TRTC listener, and starts a
 * one-second call timer. The isRunning flag and the static serviceIntent link the static side to
 * the instance. The flag is set on start and cleared in onDestroy, and stopFloatService uses the
 * stored intent.
 */
package com.alleno.ccvideolibrary.service;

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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.alleno.ccvideolibrary.CCAVFloatHelper;
import com.alleno.ccvideolibrary.CusVideoView;
import com.alleno.ccvideolibrary.R;
import com.alleno.ccvideolibrary.trtc.TRTCVideoViewLayout;
import com.alleno.txutils.service.KeepAliveService;
import com.alleno.txutils.util.ActivityStack;
import com.alleno.txutils.util.ToastHelper2;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;

import com.alleno.txutils.log.Logger;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 音视频通话中悬浮窗Service,控制悬浮窗的显示和隐藏。
 */
public class FloatVideoWindowService extends Service {

    private static final String TAG = "FloatVideoWindowService: ";

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * 按下时在屏幕上的坐标
     */
    private int downX, downY;
    /**
     * 抬起时在屏幕上的坐标
     */
    private int upX, upY;
    /**
     * 记录当前移动后坐标
     */
    private int rawX, rawY;
    /**
     * 记录之前坐标,在移动中重置
     */
    private int prevRawX, prevRawY;

    /**
     * Set only on ACTION_UP when the finger ends at least one pixel from where it went down.
     * TouchHandler returns it so that a drag does not also count as a click.
     */
    private boolean hasMoved;
    private View rootView;
    private LinearLayout callInfoLayout;
    private TextView timeText;
    /**
     * Found in initViews; setupTrtcListener clears its children before binding the remote picture.
     */
    private static TXCloudVideoView floatVideoView;
    private LayoutInflater layoutInflater;
    /**
     * Static and kept across starts. startFloatWindow sets it before initViews reads it, and any
     * value other than "audio" gets the video layout.
     */
    private static String avType = "video";
    private Timer timer;
    /**
     * Set true by startFloatService as soon as a start is requested and reset in onDestroy.
     * showFloatWindow returns early while it is true.
     */
    public static boolean isRunning = false;


    /**
     * Uses the remote user's view from the shared layout, or the first view when that user has
     * none, and passes it with the float view to CCAVFloatHelper.bindVideoViews. It then registers
     * a listener on the shared TRTC instance so the window reacts when the remote user leaves.
     * CCAVFloatHelper.videoViewLayout must be set before onCreate runs.
     */
    private void setupTrtcListener() {
        floatVideoView.removeAllViews();
        TRTCVideoViewLayout meetingVideoViewLayout = CCAVFloatHelper.videoViewLayout;
        CusVideoView remoteView = meetingVideoViewLayout.findViewByUserId(CCAVFloatHelper.remoteUserId);
        if (remoteView == null) {
            remoteView = meetingVideoViewLayout.getViewAt(0);
        }
        CCAVFloatHelper.bindVideoViews(remoteView, floatVideoView);
        TRTCCloud trtcCloud = TRTCCloud.sharedInstance(this);
        trtcCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onUserExit(String userId, int reason) {
                Logger.log(TAG + String.format("onUserExit: userId=%s reason=%s", userId, reason));
                // TextUtils.equals tolerates nulls. Exits by any other user are only logged.
                if (TextUtils.equals(CCAVFloatHelper.remoteUserId, userId)) {
                    // When the remote user leaves, this removes the window, leaves the room and
                    // then closes the call activity.
                    stopFloatService(FloatVideoWindowService.this);
                    trtcCloud.exitRoom();
                    if (CCAVFloatHelper.floatActivityClass != null) {
                        ActivityStack.getInstance().finishActivitiesBySimpleName(CCAVFloatHelper.floatActivityClass);
                    }
                }
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                super.onUserVideoAvailable(userId, available);
                Logger.log(TAG + String.format("onUserVideoAvailable: userId=%s available=%s", userId, available));
            }
        });
    }

    /**
     * The task runs on the Timer's background thread every 1000 ms, starting at once. Text is
     * posted to the main looper because views may only be changed on the UI thread.
     */
    private void startCallTimer() {
        Handler handler = new Handler(Looper.getMainLooper());
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Example: a start time of 1000 and a current time of 1125 give 125 seconds, shown
                // as 02:05. Minutes do not wrap at 60, so 3725 seconds shows as 62:05.
                long timeElapsed = System.currentTimeMillis() / 1000 - CCAVFloatHelper.callStartTime;
                final String timeStr = String.format(Locale.CHINA, "%02d:%02d", timeElapsed / 60, timeElapsed % 60);
                handler.post(() -> updateText(timeStr));
            }

            private void updateText(String text) {
                if (timeText != null) {
                    timeText.setText(text);
                }
            }
        }, 0, 1000);
    }

    /**
     * Creates the overlay window at the left edge, halfway down the screen, and adds the inflated
     * layout to it. This must run before initViews, which looks up views inside rootView.
     */
    private void addFloatWindow() {
        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        layoutParams = createLayoutParams();
        // With TOP|LEFT gravity, x and y are offsets from the top-left corner, which TouchHandler
        // changes directly. On a display 1920 pixels high, y starts at 960.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = 0;
        layoutParams.y = (int) (windowManager.getDefaultDisplay().getHeight() / 2f);
        layoutInflater = LayoutInflater.from(getApplicationContext());
        // Inflated without a parent because the WindowManager supplies the layout params.
        rootView = layoutInflater.inflate(R.layout.meeting_float_video_layout, null);
        windowManager.addView(rootView, layoutParams);
    }

    /**
     * Returns with nothing done if the activity is finishing or destroyed, the window is already
     * running, or no TRTCMainActivity is in the activity stack. Without overlay permission it
     * shows a toast and requests the permission, and starts the service only if the user grants
     * it.
     */
    public static void showFloatWindow(final Activity context) {
        if (context.isFinishing() || context.isDestroyed()) {
            return;
        }
        if (isRunning) {
            return;
        }
        if (ActivityStack.getInstance().findActivityBySimpleName("TRTCMainActivity") == null) {
            return;
        }
        if (PermissionUtils.isGrantedDrawOverlays()) {
            startFloatService(context);
        } else {
            ToastHelper2.showLongToast("需要打开悬浮窗权限");
            PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    startFloatService(context);
                }

                @Override
                public void onDenied() {
                    ToastHelper2.showLongToast("需要打开悬浮窗权限");
                }
            });
        }
    }

    /**
     * Stores the call type first so initViews picks the audio or video look when the service is
     * created.
     */
    public static void startFloatWindow(Activity context, String avType) {
        FloatVideoWindowService.avType = avType;
        showFloatWindow(context);
    }

    /**
     * Kept so stopFloatService can stop the same service; it is null until the first start.
     */
    private static Intent serviceIntent;

    /**
     * Starts the service, brings the app's home screen to the front through an implicit intent
     * action, marks the window as running, and starts KeepAliveService.
     */
    private static void startFloatService(final Activity context) {
        Logger.log(TAG + "startFloatService");
        serviceIntent = new Intent(context, FloatVideoWindowService.class);
        context.startService(serviceIntent);
        //把退到后台的app激活，显示到最前台
        Intent intent = new Intent("com.alleno.jssdezyy_hospital.home_activity");
        context.startActivity(intent);
        FloatVideoWindowService.isRunning = true;
        KeepAliveService.start(context);
    }

    public static void stopFloatService(Context context) {
        Logger.log(TAG + "stopService: startIntent = " + serviceIntent);
        // If the service was never started there is nothing to stop, but KeepAliveService.stop is
        // still called. isRunning is cleared later, in onDestroy.
        if (serviceIntent != null) {
            context.stopService(serviceIntent);
        }
        KeepAliveService.stop(context);
    }

    private LayoutParams createLayoutParams() {
        LayoutParams layoutParams = new LayoutParams();
        // From Android O on, overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // NOT_FOCUSABLE and NOT_TOUCH_MODAL let key input, and touches outside the small window,
        // reach whatever is underneath.
        layoutParams.flags = LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | LayoutParams.FLAG_NOT_TOUCH_MODAL
                | LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSPARENT;
        return layoutParams;
    }

    /**
     * Needs rootView from addFloatWindow. Audio calls show the call info row and hide the video
     * view; every other type shows the video view instead.
     */
    private void initViews() {
        callInfoLayout = rootView.findViewById(R.id.ll_call_info);
        floatVideoView = rootView.findViewById(R.id.float_video_view);
        timeText = rootView.findViewById(R.id.tv_time);
        FrameLayout flRoot = rootView.findViewById(R.id.fl_root);
        ImageView icon = rootView.findViewById(R.id.iv_av_type);
        if ("audio".equals(avType)) {
            callInfoLayout.setVisibility(View.VISIBLE);
            floatVideoView.setVisibility(View.GONE);
            flRoot.setBackgroundResource(R.drawable.bg_corner_white);
            icon.setImageResource(R.drawable.icon_audio);
        } else {
            // a video call shows the other side's picture
            callInfoLayout.setVisibility(View.GONE);
            floatVideoView.setVisibility(View.VISIBLE);
            flRoot.setBackgroundResource(R.drawable.bg_corner_white);
            icon.setImageResource(R.drawable.icon_video);
        }
        icon.setColorFilter(getColor(R.color.tx_colorPrimary));
        // The touch and click listeners sit on the same root view. After a drag the touch handler
        // returns true on release, which blocks the click; otherwise it returns false, so a tap
        // reopens the call screen.
        rootView.findViewById(R.id.fl_root).setOnTouchListener(new TouchHandler());
        flRoot.setOnClickListener(view -> CCAVFloatHelper.launchCallActivity(FloatVideoWindowService.this));
        setupTrtcListener();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The binder has no methods; the window works as a started service.
        return new LocalBinder();
    }

    public class LocalBinder extends Binder {
    }

    @Override
    public void onCreate() {
        // The order matters: the window and rootView must exist before views are looked up, and
        // the timer writes into timeText.
        super.onCreate();
        addFloatWindow();
        initViews();
        startCallTimer();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no more ticks post text, removes the overlay, then clears isRunning
        // so showFloatWindow can start the window again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (rootView != null) {
            windowManager.removeView(rootView);
            rootView = null;
        }
        FloatVideoWindowService.isRunning = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps Service's default restart behaviour; nothing is read from the start intent.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Drags the window by raw screen deltas. Tap versus drag is judged by raw screen positions.
     */
    private class TouchHandler implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    hasMoved = false;
                    // Both pairs start at the touch point. prev tracks the last move step, and
                    // down is kept to compare with the release point.
                    prevRawX = (int) event.getRawX();
                    prevRawY = (int) event.getRawY();
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    rawX = (int) event.getRawX();
                    rawY = (int) event.getRawY();
                    // Example: with prev at 300 and a new raw x of 310, the window moves 10 pixels
                    // right. prev is then updated so the next step adds only the new delta.
                    layoutParams.x += rawX - prevRawX;
                    layoutParams.y += rawY - prevRawY;
                    windowManager.updateViewLayout(rootView, layoutParams);
                    prevRawX = rawX;
                    prevRawY = rawY;
                    break;
                case MotionEvent.ACTION_UP:
                    upX = (int) event.getRawX();
                    upY = (int) event.getRawY();
                    // A one-pixel difference on either axis counts as a drag. For example, down at
                    // (100,200) and up at (100,201) sets hasMoved.
                    if (Math.abs(downX - upX) >= 1 || Math.abs(downY - upY) >= 1) {
                        hasMoved = true;
                    }
                    break;
            }
            // hasMoved stays false through DOWN and MOVE, so the view still gets those events and
            // can form a click. It only turns true on UP.
            return hasMoved;
        }
    }
}
