package com.alleno.prototype.module.debug.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.n0_2
import com.alleno.txutils.db.room.RoomDb
import com.alleno.txutils.network.model.APPConfigParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewModelKt : ViewModel() {
    val counter = MutableLiveData(0)

    var liveData = MutableLiveData<String>()
        private set
    var stateFlow = MutableStateFlow("")
        private set

    var configs = flowOf<List<APPConfigParam>>()

    init {
        // Publishes a new value to the LiveData every second
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // The first value is made before the first delay, so observers get it after one
                // second and then once per second.
                var v = n0_2.c()
                delay(1000L)
                // The loop never ends by itself; it stops when viewModelScope is cancelled as the
                // view model is cleared.
                while (true) {
                    LogUtils.J("vm", "产生数据-livedata:$v")
                    // postValue is needed because this runs on Dispatchers.Default, not the main
                    // thread.
                    liveData.postValue(v)
                    v = n0_2.c()
                    delay(1000L)
                }
            }
        }
        // Publishes a new value to the StateFlow every second
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                var v = n0_2.c()
                delay(1000L)
                while (true) {
                    LogUtils.J("vm", "产生数据-flow:$v")
                    stateFlow.value = v
                    v = n0_2.c()
                    delay(1000L)
                }
            }
        }
        viewModelScope.launch {
            val db = RoomDb.getInstance()
            val configDao = db.configDao()
            // Replaces the initially empty flow, so collectors that already took the old value
            // never see these rows.
            configs = configDao.getAll()
        }

    }
}
