/*
 * Turns the outcome of IMTools.sendQuestionnaireMessage into a HybridResult JSON string for the
 * page. Success gives code "0" with message "OK" and empty data. An error gives code "-1" with the
 * error text as the message, null included. Both methods call the handler without a null check, so
 * it must be non-null.
 */
package com.alleno.prototype.module.mdt;

import androidx.annotation.Nullable;

import com.alleno.prototype.module.hybrid.model.HybridResult;
import com.alleno.prototype.module.session.impl.SendCusIMMessageCallback;

import wendu.dsbridge.CompletionHandler;

class SendMessageCallback implements SendCusIMMessageCallback {

    final HybridJsBridge host;
    final CompletionHandler handler;

    SendMessageCallback(HybridJsBridge host, CompletionHandler handler) {
        this.host = host;
        this.handler = handler;
    }

    @Override
    public void success() {
        handler.complete(new HybridResult("0", "OK", "").toJSONString());
    }

    @Override
    public void error(@Nullable String error) {
        handler.complete(new HybridResult("-1", error, "").toJSONString());
    }
}
