// Stand-in for Tencent TUIRoom (com.tencent.liteav.tuiroom): room events; each has an empty default.
package com.tencent.liteav.tuiroom.model;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import java.util.List;

/**
 * TUIRoomCore here stores its listener but never calls it, so none of these events fire in this
 * stub, whereas the real room core reports them from its engine and server.
 */
public interface TUIRoomCoreListener {
    default void onError(int code, String message) {}

    default void onDestroyRoom() {}

    default void onUserVoiceVolume(String userId, int volume) {}

    default void onRoomMasterChanged(String previousUserId, String currentUserId) {}

    default void onRemoteUserEnter(String userId) {}

    default void onRemoteUserLeave(String userId) {}

    default void onRemoteUserCameraAvailable(String userId, boolean available) {}

    default void onRemoteUserScreenVideoAvailable(String userId, boolean available) {}

    default void onRemoteUserAudioAvailable(String userId, boolean available) {}

    default void onRemoteUserEnterSpeechState(String userId) {}

    default void onRemoteUserExitSpeechState(String userId) {}

    default void onReceiveChatMessage(String userId, String message) {}

    default void onReceiveRoomCustomMsg(String userId, String message) {}

    default void onReceiveSpeechInvitation(String userId) {}

    default void onReceiveInvitationCancelled(String userId) {}

    default void onReceiveSpeechApplication(String userId) {}

    default void onSpeechApplicationCancelled(String userId) {}

    default void onSpeechApplicationForbidden(boolean isForbidden) {}

    default void onOrderedToExitSpeechState(String userId) {}

    default void onCallingRollStarted(String userId) {}

    default void onCallingRollStopped(String userId) {}

    default void onMemberReplyCallingRoll(String userId) {}

    default void onChatRoomMuted(boolean muted) {}

    default void onMicrophoneMuted(boolean muted) {}

    default void onCameraMuted(boolean muted) {}

    default void onReceiveKickedOff(String userId) {}

    default void onStatistics(TRTCStatistics statistics) {}

    default void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, List<TRTCCloudDef.TRTCQuality> remoteQuality) {}

    default void onScreenCaptureStarted() {}

    default void onScreenCaptureStopped(int reason) {}
}
