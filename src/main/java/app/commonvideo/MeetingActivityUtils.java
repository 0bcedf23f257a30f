/*
 * Finds meeting screens by simple class name in the app's activity stack. It uses them to decide
 * whether a new call may start, to show the matching floating video window when the user leaves a
 * meeting screen, and to close every meeting screen. All three methods look up the same three
 * names, so a meeting screen that is renamed or added must also be changed here to be detected.
 */
package app.commonvideo;

import android.app.Activity;
import android.text.TextUtils;

import com.alleno.ccvideolibrary.service.FloatVideoWindowService;
import com.alleno.txutils.util.ActivityStack;
import com.alleno.txutils.util.ToastHelper2;
import com.tencent.liteav.tuiroom.ui.float_window.TUIRoomFloatVideoWindowService;

/**
 * 视频Activity操作工具类
 */
public class MeetingActivityUtils {
    private static final String TRTC_MAIN_ACTIVITY = "TRTCMainActivity";
    private static final String ROOM_MAIN_ACTIVITY = "RoomMainActivity";
    private static final String ROOM_AV_CHAT_ACTIVITY = "AVChatActivity";


    /**
     * 检查是否可以开启新的会议
     *
     * @return 是否
     */
    public static boolean canStartMeeting() {
        //TRTC会议
        Activity trtcMainActivity = ActivityStack.getInstance().findActivityBySimpleName(TRTC_MAIN_ACTIVITY);
        // The checks run in a fixed order and stop at the first screen found, so only one toast
        // appears even when several meetings are open.
        if (trtcMainActivity != null) {
            ToastHelper2.showShortToast("统一视频正在进行中，请关闭后再试。");
            return false;
        }

        //TUIRoom会议
        Activity roomMainActivity = ActivityStack.getInstance().findActivityBySimpleName(ROOM_MAIN_ACTIVITY);
        if (roomMainActivity != null) {
            ToastHelper2.showShortToast("视频会议正在进行中，请关闭后再试。");
            return false;
        }
        //P2P
        Activity avChatActivity = ActivityStack.getInstance().findActivityBySimpleName(ROOM_AV_CHAT_ACTIVITY);
        if (avChatActivity != null) {
            ToastHelper2.showShortToast("P2P音视频正在进行中，请关闭后再试。");
            return false;
        }

        return true;
    }

    /**
     * 显示浮窗
     *
     * @param activity 当前页面
     */
    public static void showFloatWindow(Activity activity) {
        // The caller's simple class name decides which floats apply: the float for the meeting the
        // user is currently looking at is left hidden.
        String activityName = activity.getClass().getSimpleName();
        //UtilsTransActivity 不显示浮窗
        if (TextUtils.equals("UtilsTransActivity", activityName)) {
            return;
        }

        Activity alivRoomActivity = ActivityStack.getInstance().findActivityBySimpleName(ROOM_MAIN_ACTIVITY);
        // A float is shown only when the caller is not that meeting's own screen and the meeting
        // screen is still on the stack; both floats can appear in one call if both meetings are
        // open.
        if (!TextUtils.equals(activityName, ROOM_MAIN_ACTIVITY) && alivRoomActivity != null) {
            TUIRoomFloatVideoWindowService.showFloatView(activity);
        }
        Activity tencentRoomActivity = ActivityStack.getInstance().findActivityBySimpleName(TRTC_MAIN_ACTIVITY);
        if (!TextUtils.equals(activityName, TRTC_MAIN_ACTIVITY) && tencentRoomActivity != null) {
            FloatVideoWindowService.showFloatWindow(activity);
        }
    }

    /**
     * 退出所有会议
     */
    public static void finishMeetingActivities() {
        // All three finishes share one try block, so an exception from any lookup or finish is
        // swallowed and the screens checked after it are left open.
        try {
            Activity trtcActivity = ActivityStack.getInstance().findActivityBySimpleName(TRTC_MAIN_ACTIVITY);
            if (trtcActivity != null) {
                trtcActivity.finish();
            }
            Activity tencentRoomActivity = ActivityStack.getInstance().findActivityBySimpleName(ROOM_MAIN_ACTIVITY);
            if (tencentRoomActivity != null) {
                tencentRoomActivity.finish();
            }

            Activity avChatActivity = ActivityStack.getInstance().findActivityBySimpleName(ROOM_AV_CHAT_ACTIVITY);
            if (avChatActivity != null) {
                avChatActivity.finish();
            }
        } catch (Exception e) {
        }

    }
}
