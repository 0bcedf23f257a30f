/*
 * Turns the AVChat createRoom outcome into the JSON CommonResult string that createAVRoom's caller
 * receives. Success carries code 0 and the channel info's time tag in milliseconds as text.
 * Failure carries -1 and the SDK's error code as text, and an exception carries -1 and its
 * message. Each branch logs before it answers, and a null handler only logs.
 */
package com.alleno.prototype.module.mdt;

import com.alleno.prototype.module.mdt.model.CommonResult;
import com.alleno.txutils.util.JsonUtils;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;

import com.alleno.txutils.log.Logger;

import wendu.dsbridge.CompletionHandler;

class CreateRoomCallback implements AVChatCallback<AVChatChannelInfo> {

    final HybridJsBridge host;
    final CompletionHandler handler;

    CreateRoomCallback(HybridJsBridge host, CompletionHandler handler) {
        this.host = host;
        this.handler = handler;
    }

    @Override
    public void onSuccess(AVChatChannelInfo param) {
        Logger.i("AVChatManager-createRoom:" + param.getTimetagMs());
        // The time tag is sent as text; for example 42 becomes CommonResult(0, "42").
        CommonResult result = new CommonResult(0, String.valueOf(param.getTimetagMs()));
        if (handler != null) {
            handler.complete(JsonUtils.toJson(result));
        }
    }

    @Override
    public void onFailed(int code) {
        Logger.i("AVChatManager-createRoom:" + code);
        // For example a failure code of 408 answers CommonResult(-1, "408").
        CommonResult result = new CommonResult(-1, String.valueOf(code));
        if (handler != null) {
            handler.complete(JsonUtils.toJson(result));
        }
    }

    @Override
    public void onException(Throwable exception) {
        Logger.i("AVChatManager-createRoom:" + exception.getMessage());
        // getMessage can be null, and that null is then passed on as the result's message.
        CommonResult result = new CommonResult(-1, exception.getMessage());
        if (handler != null) {
            handler.complete(JsonUtils.toJson(result));
        }
    }
}
