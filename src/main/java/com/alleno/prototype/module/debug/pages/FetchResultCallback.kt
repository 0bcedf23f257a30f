/*
 * Adapts a network loading callback to a coroutine continuation. Success or error resumes it with
 * a result-and-message pair.
 */
package com.alleno.prototype.module.debug.pages

import com.alleno.prototype.network.callback.LoadingCallback
import com.alleno.txutils.network.exception.TxException
import com.alleno.txutils.network.model.HttpResultNew
import com.alleno.txutils.network.model.TxUpdateResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/*
* 异步请求回调
* */
fun FetchResultCallback(continuation: Continuation<Pair<HttpResultNew<TxUpdateResult>?, String>>): LoadingCallback<HttpResultNew<TxUpdateResult>> = object :
    LoadingCallback<HttpResultNew<TxUpdateResult>>() {
    // On success, the response is paired with an empty message.
    override fun onSuccess(hrn: HttpResultNew<TxUpdateResult>?) = continuation.resume(Pair(hrn as HttpResultNew<TxUpdateResult>, ""))
    // On error, it resumes with a null result and the exception's message, or empty text if there
    // is none.
    override fun onError(e: TxException?) = continuation.resume(Pair(null, e?.message ?: ""))
}
