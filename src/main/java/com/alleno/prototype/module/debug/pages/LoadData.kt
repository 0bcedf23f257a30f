/*
 * Fetches update info on the IO dispatcher, shows either its JSON or the error message, then sets
 * the loading flag to false.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.runtime.MutableState
import com.alleno.prototype.module.debug.vm.ApiRequestViewModel
import com.alleno.txutils.ServiceProvider
import com.alleno.txutils.ktx.toJson
import com.alleno.txutils.network.model.HttpResultNew
import com.alleno.txutils.network.model.TxUpdateResult
import api.UpdateApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

suspend fun loadData(vm : ApiRequestViewModel, showData : MutableState<String>, showLoading : MutableState<Boolean>){
    val (result, msg) = withContext(Dispatchers.IO) {
        // suspendCoroutine turns the enqueued callback into a suspension, waiting until
        // FetchResultCallback resumes it with the result-and-message pair.
        suspendCoroutine<Pair<HttpResultNew<TxUpdateResult>?, String>> { continuation ->
            val doctorService = ServiceProvider.getService(UpdateApi::class.java)
            val call = doctorService.checkUpdate("YOUR_APP_ID", "android")
            call.enqueue(FetchResultCallback(continuation))
            vm.requests.add(call)
        }
    }
    // When there is no result, the error message is shown instead.
    showData.setTextState(result?.toJson() ?: msg)
    showLoading.setBooleanFlag(false)
}
