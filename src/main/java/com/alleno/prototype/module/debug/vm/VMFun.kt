package com.alleno.prototype.module.debug.vm

import api.UpdateApi
import com.alleno.txutils.ServiceProvider
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.suspendCoroutine

suspend fun ApiRequestViewModel.fetchData(): Pair<Any?, String> {
    return coroutineScope {
        // The coroutine stays suspended until FetchDataCallback resumes it from the enqueued
        // call's success or error callback.
        suspendCoroutine<Pair<Any?, String>> {
            val call = ServiceProvider.getService(UpdateApi::class.java).checkUpdate("1245doctor", "android")
            call.enqueue(FetchDataCallback(it))
            // Kept so the request can be cancelled when the view model is cleared
            requests.add(call)
        }
    }
}
