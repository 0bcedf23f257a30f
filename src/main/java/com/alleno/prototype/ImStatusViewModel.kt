/*
 * Holds the IM connection state as LiveData: a connected flag that starts false, and a status code
 * that starts at LOGINED.
 */
package com.alleno.prototype

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.nimlib.sdk.StatusCode

class ImStatusViewModel:ViewModel() {
    val connected = MutableLiveData<Boolean>(false)
    val statusCode = MutableLiveData<StatusCode>(StatusCode.LOGINED)

    /**
     * Uses postValue, so it can be called off the main thread, and observers receive the value
     * later on the main thread.
     */
    fun setStatusCode(code: StatusCode){
        statusCode.postValue(code)
    }

    fun setConnected(connect:Boolean){
        connected.postValue(connect)
    }
}
