/*
 * Sends one named API request to MainMessengerService over Messenger IPC and delivers the JSON
 * reply to a callback on the main thread. Each call binds the service afresh. Once connected,
 * MessengerConnection sends the API name and payload together with a reply Messenger. ReplyHandler
 * then parses the reply, invokes the callback and unbinds that same connection. Running services
 * are logged at each stage.
 */
package bridge


import com.blankj.utilcode.util.ServiceUtils
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.LogUtils
import com.alleno.prototype.module.hybrid.ipc.MainMessengerService
import com.alleno.txutils.util.JsonUtils

object IpcClient {

    fun sendApiMessage(
        context: Context,
        apiName: String,
        apiMsg: String,
        callback: (JSONObject) -> Unit
    ) {
        // A var so the handler's lambda can capture it before the connection object exists.
        var connection: ServiceConnection? = null
        // The handler reads the connection lazily, since it is only created after the messenger
        val replyMessenger = Messenger(ReplyHandler(callback, { connection }, context))
        connection = MessengerConnection(replyMessenger, apiName, apiMsg)
        // The request is not sent here. It goes out only in onServiceConnected, after binding
        // completes.
        context.bindService(
            Intent(context, MainMessengerService::class.java),
            connection,
            Context.BIND_AUTO_CREATE
        )
        logRunningServices()
    }

    fun logRunningServices() {
        // null while none of the app's services runs (before the first binding)
        val services = ServiceUtils.getAllRunningServices() ?: emptySet()
        LogUtils.wTag(
            "ipc-service",
            "所有运行服务 ${services.size}个",
            services.joinToString("\n")
        )
    }

    private class MessengerConnection(
        private val replyMessenger: Messenger,
        private val apiName: String,
        private val apiMsg: String
    ) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Wraps the service's binder so a message can be sent to its handler.
            val messenger = Messenger(service)
            val message = Message.obtain(null, 100001)
            val bundle = Bundle().apply {
                putString("KEY_API_NAME", apiName)
                putString("KEY_API_MSG", apiMsg)
            }
            message.data = bundle
            // replyTo is the channel the service answers through, and ReplyHandler receives that
            // answer.
            message.replyTo = replyMessenger
            try {
                messenger.send(message)
            } catch (e: RemoteException) {
                // A failed send is only printed. No reply comes, so the callback never runs and
                // the connection stays bound.
                e.printStackTrace()
            }
            LogUtils.wTag(
                "ipc-service",
                "onServiceConnected"
            )
            logRunningServices()
        }

        /**
         * Only logs. The connection is neither unbound nor rebound here.
         */
        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.wTag(
                "ipc-service",
                "onServiceDisconnected"
            )

        }
    }

    /**
     * Bound to the main looper, so the callback always runs on the main thread.
     */
    private class ReplyHandler(
        private val callback: (JSONObject) -> Unit,
        private val connection: () -> ServiceConnection?,
        private val context: Context,
    ) : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Only this reply code is handled. Any other message is ignored and leaves the
                // service bound.
                100002 -> {
                    val resultParam = msg.data.getString("KEY_API_PARAMS")
                    callback(JsonUtils.fromJson(resultParam, JSONObject::class.java))
                    // Unbinding an already-unbound connection throws, for example if a second
                    // reply arrives. That exception is caught and logged, so the callback has
                    // already run either way.
                    connection()?.let {
                        try {
                            context.unbindService(it)
                        } catch (e: Exception) {
                            LogUtils.eTag("ipc-service", "服务解绑异常：${e.message}")
                        }
                    }
                    logRunningServices()
                }
            }
        }
    }

}
