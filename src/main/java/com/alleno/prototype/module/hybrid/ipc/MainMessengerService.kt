/*
 * Bound service whose Messenger lets another process call ApiBridge. A message with what 100001
 * carries the API name and payload in its Bundle. These are forwarded, together with the client's
 * replyTo and a fresh reply message with what 100002, to ApiBridge.handleRequest. The handler runs
 * on the main looper, so requests are handled one at a time on the main thread, and any other what
 * code is ignored.
 */
package com.alleno.prototype.module.hybrid.ipc

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import bridge.ApiBridge

/**
description: 跨进程服务
 */
class MainMessengerService: Service() {
    private var messenger = Messenger(@SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                100001 -> {
                    // This is null if the client did not set replyTo, and it is passed on
                    // unchanged.
                    val clientMessenger = msg.replyTo
                    val sendMsg = Message.obtain(null, 100002)
                    val apiName = msg.data.getString("KEY_API_NAME")
                    val apiMsg = msg.data.getString("KEY_API_MSG")
                    ApiBridge.handleRequest(this@MainMessengerService, clientMessenger, sendMsg, apiName, apiMsg)
                }
            }
        }
    })

    override fun onBind(intent: Intent?): IBinder? {
        // Every bind receives the binder of this single Messenger.
        return messenger.binder
    }

    companion object
}
