/*
 * Refreshes the access token over the network and shares one result among concurrent callers. Each
 * caller queues a callback through refreshToken, and a call that finds refreshing false starts a
 * background RefreshTokenTask. That task reuses cachedToken while it is recent; otherwise it calls
 * fetchTokenFromServer, which saves the new tokens to UserSession. When the task finishes,
 * onSuccess drains the queue so every waiting callback receives the same result, and
 * refreshTokenSync wraps this flow by blocking on a future.
 */
package com.alleno.txutils.network.manager



import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.TimeUtils
import api.TokenApi
import com.blankj.utilcode.util.ThreadUtils
import com.alleno.txutils.ServiceProvider
import com.alleno.txutils.network.model.HttpResultNew
import com.alleno.txutils.network.model.NewTokenResult
import java.util.concurrent.CompletableFuture
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import session.UserSession

object TokenManager {
    /**
     * Holds the last fetch result, which is null after a failed fetch.
     */
    private var cachedToken: NewTokenResult? = null
    /**
     * Set after every fetch attempt, including failed ones. For example, a fetch at 0 s means a
     * call at 9 s reuses the token, while a call at 10 s fetches again.
     */
    private val lastRefreshTime = AtomicLong(0)
    /**
     * True from scheduling a task until its doInBackground ends, so that extra calls only enqueue.
     */
    private val refreshing = AtomicBoolean(false)
    private val pendingCallbacks = LinkedBlockingQueue<(NewTokenResult?) -> Unit>()

    // A token fetched less than 10 seconds ago is reused instead of fetching a new one.
    private fun isValid(token: NewTokenResult?): Boolean {
        return !token?.access_token.isNullOrEmpty() &&
                TimeUtils.getNowMills() - lastRefreshTime.get() < (10 * 1000)
    }

    /**
     * Returns null on a blank refresh token, a non-zero code, null data or any exception. On
     * success, it stores all three token fields before returning.
     */
    private fun fetchTokenFromServer(): NewTokenResult? {
        try {
            val refreshToken = UserSession.getInstance().getRefreshToken(Utils.getApp())
            if (!refreshToken.isNullOrBlank()) {
                val result: HttpResultNew<NewTokenResult>? =
                    ServiceProvider.getService(TokenApi::class.java).refreshToken(refreshToken).execute()
                if (result?.code == 0) {
                    val data = result.data
                    if (data != null) {
                        UserSession.getInstance().setAccessToken(Utils.getApp(), data.access_token)
                        UserSession.getInstance().setRefreshToken(Utils.getApp(), data.refresh_token)
                        UserSession.getInstance().setExpiresIn(Utils.getApp(), data.expires_in)
                        return data
                    }
                }
            }
        } catch (_: Exception) {
        }
        return null
    }

    fun refreshToken(callback: (NewTokenResult?) -> Unit) {
        pendingCallbacks.add(callback)
        // The callback is already queued, so the running task will deliver to it.
        if (refreshing.get()) return
        refreshing.set(true)
        ThreadUtils.executeByIo(RefreshTokenTask())
    }

    fun refreshTokenSync(): NewTokenResult? {
        val future = CompletableFuture<NewTokenResult?>()
        refreshToken { future.complete(it) }
        // Blocks the calling thread until onSuccess invokes the callback.
        return future.join()
    }

    private class RefreshTokenTask : ThreadUtils.SimpleTask<NewTokenResult?>() {
        override fun doInBackground(): NewTokenResult? {
            if (!isValid(cachedToken)) {
                cachedToken = fetchTokenFromServer()
                // The timestamp is set even when the fetch returned null, which restarts the
                // 10-second window.
                lastRefreshTime.set(TimeUtils.getNowMills())
            }
            // This is cleared before the callbacks run, so a request arriving now schedules a new
            // task.
            refreshing.set(false)
            return cachedToken
        }

        override fun onSuccess(result: NewTokenResult?) {
            // Also delivers to callbacks added while the task was running.
            while (pendingCallbacks.isNotEmpty()) {
                pendingCallbacks.poll()?.invoke(result)
            }
        }
    }
}
