/*
 * Holds static state shared by the call screen and the floating window service. setCallingStatus
 * records the call start time in epoch seconds on START and stops the float service on RESTART or
 * DESTROY. launchCallActivity reopens the activity class stored in floatActivityClass, so that
 * field must be set before the floating window is tapped.
 */
package com.alleno.ccvideolibrary;

import android.content.Context;
import android.content.Intent;

import com.alleno.ccvideolibrary.service.FloatVideoWindowService;
import com.alleno.ccvideolibrary.trtc.TRTCVideoViewLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class CCAVFloatHelper {
    public static Class floatActivityClass; // 具体要拉起的界面
    /**
     * FloatVideoWindowService reads this when it is created, so it must be non-null by then.
     */
    public static TRTCVideoViewLayout videoViewLayout;
    public static String localUserId;
    public static String remoteUserId;
    /**
     * Epoch seconds. The float timer shows now minus this value, so 125 seconds shows as 02:05.
     */
    public static long callStartTime;
    public static long sessionId = -1L;

    public static void bindVideoViews(TXCloudVideoView localVideoView, TXCloudVideoView remoteVideoView) {
    }

    private static CALLING_STATUS callingStatus = CALLING_STATUS.NONE;

    /**
     * The status is stored first. DESTROY also resets the start time, and NONE only stores the
     * status.
     */
    public static void setCallingStatus(Context context, CALLING_STATUS status) {
        callingStatus = status;
        switch (status) {
            case START:
                callStartTime = System.currentTimeMillis() / 1000L;
                break;
            case RESTART:
                FloatVideoWindowService.stopFloatService(context);
                break;
            case DESTROY:
                FloatVideoWindowService.stopFloatService(context);
                callStartTime = 0;
                break;

            default:
                break;
        }
    }

    public static void launchCallActivity(Context context) {
        Intent floatingIntent = new Intent(context, floatActivityClass);
        // This flag is needed because the context may be the float Service, which has no task of
        // its own to start an activity into.
        floatingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(floatingIntent);
    }

    public enum CALLING_STATUS {
        NONE,
        START,
        RESTART,
        DESTROY
    }
}
