/*
 * Keeps Compose-observable messages and tracks Retrofit calls so they can be cancelled together.
 */
package com.alleno.prototype.module.debug.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import retrofit2.Call

class ApiRequestViewModel : ViewModel() {
    var messages by mutableStateOf<List<String>>(ArrayList<String>())

    init {
        messages = ArrayList()
    }

    val requests = ArrayList<Call<*>>()

    override fun onCleared() {
        super.onCleared()
        // Cancels each call still held in requests when the view model is cleared.
        requests.forEach {
            it.cancel()
        }
    }
}
