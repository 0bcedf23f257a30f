/*
 * Loads the device list from the device service and exposes it as a Result together with a loading
 * flag. A load starts when the ViewModel is created and again on each refresh call. Each load
 * marks loading true, then suspends until the callback-based request reports success or error. It
 * then publishes either the list or a failure and clears the loading flag.
 */
package com.alleno.prototype.module.setting.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.service.DeviceService
import com.alleno.prototype.network.callback.LoadingCallback
import com.alleno.txutils.ServiceProvider
import com.alleno.txutils.network.exception.TxException
import com.alleno.txutils.network.model.DeviceInfo
import com.alleno.txutils.network.model.HttpResultNew
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class VMDeviceList: ViewModel() {
    /**
     * Holds a success only for a non-null, non-empty list; an empty or missing list becomes a
     * failure built from the response.
     */
    private val devicesData = MutableLiveData<Result<List<DeviceInfo>>>()
    val devices: LiveData<Result<List<DeviceInfo>>> = devicesData

    private val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingData

    init {
        loadData()
    }

    private fun loadData(){
        viewModelScope.launch {
            loadingData.value = true
            val deviceCall = ServiceProvider.getService(DeviceService::class.java).deviceList()
            // The coroutine stays suspended until one of the callback methods resumes it, so the
            // request's result comes back as an ordinary return value.
            val hrn = withContext(Dispatchers.Main) {
                suspendCancellableCoroutine<HttpResultNew<List<DeviceInfo>>> { cont ->
                    // no activity: the request runs without a loading dialog
                    deviceCall.enqueue(object : LoadingCallback<HttpResultNew<List<DeviceInfo>>>(null) {
                        override fun onError(e: TxException?) {
                            // Errors become a failed response so that success and error share the
                            // code below; a null exception gives code -1 and an empty message.
                            cont.resume(HttpResultNew<List<DeviceInfo>>().apply {
                                setSuccess(false)
                                setCode(e?.resultCode ?: -1)
                                setMessage(e?.detailMessage ?: "")
                            })
                        }

                        override fun onFinish() {
                            super.onFinish()
                        }

                        override fun onSuccess(result: HttpResultNew<List<DeviceInfo>>) {
                            result.setSuccess(true)
                            cont.resume(result)
                        }
                    })
                    // When viewModelScope is cancelled, for example when the ViewModel is cleared,
                    // the pending HTTP call is cancelled as well.
                    cont.invokeOnCancellation {
                        deviceCall.cancel()
                    }
                }
            }
            // Example: data = [] gives Result.failure, and data = null also gives Result.failure;
            // both wrap TxException(hrn), which carries the response's code and message.
            hrn.data?.apply {
                if(isNotEmpty()){
                    devicesData.value = Result.success(this)
                }else{
                    devicesData.value = Result.failure(TxException(hrn))
                }
            }?:let {
                devicesData.value = Result.failure(TxException(hrn))
            }
            // Loading is cleared only after devices has been set, so observers already hold the
            // result when loading turns false.
            loadingData.value = false
        }
    }

    /**
     * Each call starts a separate load that sets loading true again and then republishes devices.
     */
    fun refresh(){
        loadData()
    }
}
