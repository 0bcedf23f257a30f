/*
 * Runs after HybridJsBridge.joinRoom has requested the microphone and camera permissions, and
 * enters the room the page asked for. When permission is granted, channel "tencent" enters a
 * meeting room through MeetingTools with the mic and camera flags. Channel "nim" opens
 * RoomAVChatActivity with the current AVChatKit account as the only account in its list, and any
 * other channel shows a toast. Neither path answers the page.
 */
package com.alleno.prototype.module.mdt;

import android.text.TextUtils;
import android.widget.Toast;

import com.alleno.prototype.module.mdt.model.ChatRoomParams;
import com.alleno.txutils.util.PermissionRequester;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.teamavchat.activity.RoomAVChatActivity;

import app.commonvideo.MeetingTools;

import java.util.ArrayList;

class JoinRoomPermissionCallback implements PermissionRequester.PermissionCallback {

    final HybridJsBridge host;
    final ChatRoomParams roomParams;

    JoinRoomPermissionCallback(HybridJsBridge host, ChatRoomParams roomParams) {
        this.host = host;
        this.roomParams = roomParams;
    }

    @Override
    public void onGranted() {

        ChatRoomParams chatRoomParams = roomParams;
        // roomParams is null when the page's JSON failed to parse; then nothing happens, not even
        // a toast.
        if (chatRoomParams != null) {
            String channel = chatRoomParams.getChannel();

            if (TextUtils.equals("tencent", channel)) {
                MeetingTools.getInstance().enterRoom(host.activity, chatRoomParams.getRoomId(), chatRoomParams.getMeetingId(),
                        chatRoomParams.isOpenMIC(), chatRoomParams.isOpenCamera());
            } else if (TextUtils.equals("nim", channel)) {
                ArrayList<String> accounts = new ArrayList<>();
                accounts.add(AVChatKit.getAccount());

                // Room id, meeting id, display name, chat type and the mic, speaker and camera
                // flags come from the params unchanged.
                RoomAVChatActivity.startActivity(host.activity, false, "", chatRoomParams.getRoomId(), chatRoomParams.getMeetingId(), accounts,
                        chatRoomParams.getShowName(), chatRoomParams.getaVChatType(),
                        chatRoomParams.isOpenMIC(), chatRoomParams.isOpenSpeaker(), chatRoomParams.isOpenCamera());
            } else {
                ToastHelper2.showShortToast("channel参数缺失");
            }
        }
    }

    @Override
    public void onDenied() {
        // host.activity is the toast's context, so the bridge must still hold its activity when
        // the permission result arrives.
        Toast.makeText(host.activity, "请开启摄像头、麦克风权限", Toast.LENGTH_SHORT).show();
    }


}
