package com.alleno.txutils.network.manager

import api.TokenApi
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.n0_2
import com.blankj.utilcode.util.p0_2
import com.alleno.txutils.ServiceProvider
import com.alleno.txutils.network.model.HttpResultNew
import com.alleno.txutils.network.model.NewTokenResult
import java.util.concurrent.CompletableFuture
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import session.UserSession

object TokenManager {
    private var cachedToken: NewTokenResult? = null
    private val lastRefreshTime = AtomicLong(0)
    private val refreshing = AtomicBoolean(false)
    /**
     * Every callback queued while one refresh runs receives that refresh's single result, so
     * concurrent callers share one network request.
     */
    private val pendingCallbacks = LinkedBlockingQueue<(NewTokenResult?) -> Unit>()

    // A token fetched less than 10 seconds ago is reused instead of fetching a new one.
    private fun isValid(token: NewTokenResult?): Boolean {
        return !token?.access_token.isNullOrEmpty() &&
                n0_2.b() - lastRefreshTime.get() < (10 * 1000)
    }

    /**
     * Returns null on a blank refresh token, a non-zero code, missing data or any exception. On
     * success all three session values are stored before returning.
     */
    private fun fetchTokenFromServer(): NewTokenResult? {
        try {
            val refreshToken = UserSession.getInstance().getRefreshToken(p0_2.a())
            if (!refreshToken.isNullOrBlank()) {
                val result: HttpResultNew<NewTokenResult>? =
                    ServiceProvider.getService(TokenApi::class.java).refreshToken(refreshToken).execute()
                if (result?.code == 0) {
                    val data = result.data
                    if (data != null) {
                        UserSession.getInstance().setAccessToken(p0_2.a(), data.access_token)
                        UserSession.getInstance().setRefreshToken(p0_2.a(), data.refresh_token)
                        UserSession.getInstance().setExpiresIn(p0_2.a(), data.expires_in)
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
        // While a refresh is running, the callback only waits in the queue for that refresh's
        // result.
        if (refreshing.get()) return
        refreshing.set(true)
        ThreadUtils.h(RefreshTokenTask())
    }

    /**
     * Blocks the calling thread until the queued callback runs; the result may be null when the
     * refresh fails.
     */
    fun refreshTokenSync(): NewTokenResult? {
        val future = CompletableFuture<NewTokenResult?>()
        refreshToken { future.complete(it) }
        return future.join()
    }

    private class RefreshTokenTask : ThreadUtils.d_2<NewTokenResult?>() {
        override fun d(): NewTokenResult? {
            if (!isValid(cachedToken)) {
                cachedToken = fetchTokenFromServer()
                // Set even when the fetch returned null; isValid still rejects a null token, so
                // the next call fetches again.
                lastRefreshTime.set(n0_2.b())
            }
            refreshing.set(false)
            return cachedToken
        }

        override fun i(result: NewTokenResult?) {
            // Drains until empty, so a callback added during the drain also receives this result.
            while (pendingCallbacks.isNotEmpty()) {
                pendingCallbacks.poll()?.invoke(result)
            }
        }
    }
}
