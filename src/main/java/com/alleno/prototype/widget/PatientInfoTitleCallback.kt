/*
 * Adapts a network callback to a suspended coroutine: a response with code 0 and non-null data
 * resumes the continuation with that data, and every other outcome resumes it with null instead of
 * throwing.
 */
package com.alleno.prototype.widget

import com.alleno.prototype.module.main.model.PatientInfoTitle
import com.alleno.prototype.network.callback.LoadingCallback
import com.alleno.txutils.network.exception.TxException
import com.alleno.txutils.network.model.HttpResultNew
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PatientInfoTitleCallback(private val continuation: CancellableContinuation<PatientInfoTitle?>) :
    LoadingCallback<HttpResultNew<PatientInfoTitle>>() {

    override fun onSuccess(result: HttpResultNew<PatientInfoTitle>) {
        if (result.code == 0 && result.data != null) {
            continuation.resume(result.data as PatientInfoTitle)
        } else onError(TxException(result))
    }

    override fun onError(e: TxException) {
        continuation.resume(null)
    }

}
