/*
 * Turns a callback-style network request into a suspending result by resuming the given
 * continuation with a pair whose second element is always an empty string.
 */
package com.alleno.prototype.module.debug.vm

import com.alleno.prototype.network.callback.LoadingCallback
import com.alleno.txutils.network.exception.TxException
import com.alleno.txutils.network.model.HttpResultNew
import com.alleno.txutils.network.model.TxUpdateResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FetchDataCallback(val continuation: Continuation<Pair<Any?, String>>) : LoadingCallback<HttpResultNew<TxUpdateResult>>() {
    override fun onSuccess(hrn: HttpResultNew<TxUpdateResult>?) {
        // On success the response itself, possibly null, becomes the first element.
        continuation.resume(Pair(hrn, ""))
    }

    override fun onError(e: TxException?) {
        // On error the exception is dropped and null is returned, so a failure and a null response
        // look the same to the caller.
        continuation.resume(Pair(null, ""))
    }
}
