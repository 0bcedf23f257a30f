/*
 * Static helper that keeps the shared state of a room call and its floating window, and drives the
 * moves between them. onCallingStatus records each status change: START stamps the begin time,
 * while RESTART and DESTROY stop the float window service. isCalling reads that begin time.
 * closeAV finishes the room activity if it is open and tears down the room core.
 * backToVideoActivity reopens whatever class is stored in mVideoActivityClass, so that field must
 * be set before it is called.
 */
package com.tencent.liteav.tuiroom.ui.float_window;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;

import com.alleno.txutils.util.ActivityStack;
import com.tencent.liteav.tuiroom.model.TUIRoomCore;
import com.tencent.liteav.tuiroom.ui.RoomMainActivity;

/**
 * 直播小窗
 */

public class TUIRoomAVFloatHelper {



    public static String currentBigUserId;// 全屏的用户id
    public static long conversation_id = -1;
    public static boolean mIsShowFloatWindow = false;// 是否正在显示小窗
    /**
     * Must be non-null before backToVideoActivity runs, because the Intent is built from it.
     */
    public static Class mVideoActivityClass;// 返回时启动的界面
    private static CALLING_STATUS mCallingStatus = CALLING_STATUS.NONE;// 直播状态
    /**
     * A value of 0 means no call is active; isCalling relies on this.
     */
    public static long mBeginTime;//启动直播时的时间（秒）
    public static String selfUserid;
    public static String businessInfo;






    /**
     * 退出房间
     */
    public static void closeAV(Context context) {
        try {
            // Returns null when the room activity is not on the app's activity stack. In that case
            // only the core teardown below runs.
            Activity activity = ActivityStack.getInstance().findActivityByClass(RoomMainActivity.class);
            if (activity != null && !activity.isFinishing()) {
                ((RoomMainActivity) activity).exitRoomConfirm();
                activity.finish();
            }
            TUIRoomCore mTUIRoomCore = TUIRoomCore.getInstance(context);
            if (mTUIRoomCore != null) {
                mTUIRoomCore.stopLocalAudio();
                mTUIRoomCore.setListener(null);
                mTUIRoomCore.stopScreenCapture();
                mTUIRoomCore.stopCameraPreview();
                mTUIRoomCore.leaveRoom(null);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the teardown steps after the throwing
            // call are skipped.
            e.printStackTrace();
        }
    }
    /**
     * 返回直播界面
     */
    public static void backToVideoActivity(Context context) {
        Intent intent = new Intent(context, mVideoActivityClass);
        // Required because the context may not be an Activity, and Android only starts an activity
        // from a non-activity context when this flag is set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * 状态变化回调
     *  需要通知的状态：
     *      开始直播
     *      重新开始直播
     *      结束直播
     */
    public static void onCallingStatus(Context context, CALLING_STATUS callingStatus) {
        // The status is stored before the switch, so NONE only records the value.
        mCallingStatus = callingStatus;
        switch (callingStatus) {
            case NONE:
                break;
            case START:
                // Integer division truncates to whole seconds, e.g. 12345 ms becomes 12.
                mBeginTime = System.currentTimeMillis() / 1000;
                break;
            case RESTART:
                // Only the float window is closed. mBeginTime is kept, so isCalling stays true.
                TUIRoomFloatVideoWindowService.stopService(context);
                break;
            case DESTROY:
                TUIRoomFloatVideoWindowService.stopService(context);
                // Resetting to 0 makes isCalling return false.
                mBeginTime = 0;
                break;
        }
    }
    /**
     * 设置Window属性（锁屏时也显示界面并保持屏幕常亮）
     */
    public static void setScreenLockParams(Window window) {
        if (window == null) {
            return;
        }
        PowerManager powerManager = (PowerManager) window.getContext()
                .getSystemService(Context.POWER_SERVICE);
        // 解除锁屏：WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        // 显示到锁屏界面：WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        // 亮屏：WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        // 保持屏幕常亮：WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        if (powerManager.isScreenOn()) {// 亮屏
            // Both branches add the same flags, except that FLAG_TURN_SCREEN_ON is added only when
            // the screen is off.
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {// 灭屏
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    /**
     * 直播状态
     */
    public enum CALLING_STATUS {
        NONE, // 无直播
        START, // 开始直播
        RESTART, // 重新开始直播
        DESTROY, // 结束直播
    }
    /**
     * 是否正在通话【start之后，destroy之前】
     */
    public static boolean isCalling() {
        // Becomes true after START and false after DESTROY. NONE and RESTART leave it unchanged.
        return mBeginTime > 0;
    }


}
