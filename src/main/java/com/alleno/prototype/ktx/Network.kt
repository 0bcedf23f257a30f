/*
 * Turns a callback-based cancelable call into a suspending function that resumes with the result.
 * On success the returned result is marked successful; on error a new failure result is built from
 * the exception. When showLoading is true, the top activity is handed to the loading callback, and
 * cancelling the coroutine cancels the underlying call.
 */
package com.alleno.prototype.ktx

import app.network.adapter.CancelableCall
import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.alleno.prototype.network.callback.LoadingCallback
import com.alleno.txutils.network.exception.TxException
import com.alleno.txutils.network.model.HttpResultNew
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun CancelableCall<HttpResultNew<Any>>.await(showLoading: Boolean): HttpResultNew<Any> {
    return suspendCancellableCoroutine { cont ->
        // The loading indicator is attached to the top activity only when requested
        var owner: Activity? = null
        if (showLoading) {
            owner = ActivityUtils.getTopActivity()
        }

        enqueue(object : LoadingCallback<HttpResultNew<Any>>(owner) {
            override fun onSuccess(result: HttpResultNew<Any>) {
                // The received result is marked successful in place and returned as is.
                result.apply { success = true }
                cont.resume(result)
            }

            override fun onError(e: TxException?) {
                // Errors resume normally instead of throwing, so callers must check success.
                cont.resume(
                    HttpResultNew<Any>().apply {
                        success = false
                        // A null exception yields code -1 and an empty message.
                        code = e?.resultCode ?: -1
                        message = e?.detailMessage ?: ""
                    }
                )
            }

            override fun onFinish() {
                super.onFinish()
            }
        })

        cont.invokeOnCancellation {
            cancel()
        }
    }
}
