/*
 * Runs two endless producers in viewModelScope, so they stop when it is cleared. One posts the
 * current time to LiveData and the other sets it on a StateFlow, each once a second. A third
 * coroutine loads the stored config list from Room into a flow.
 */
package com.alleno.prototype.module.debug.vm


import com.blankj.utilcode.util.TimeUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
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
            // Runs off the main thread, which is why postValue is used below rather than setValue.
            withContext(Dispatchers.Default) {
                var v = TimeUtils.getNowString()
                // The time is read before the delay, so each published string is about one second
                // old.
                delay(1000L)
                while (true) {
                    LogUtils.wTag("vm", "产生数据-livedata:$v")
                    liveData.postValue(v)
                    v = TimeUtils.getNowString()
                    delay(1000L)
                }
            }
        }
        // Publishes a new value to the StateFlow every second
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                var v = TimeUtils.getNowString()
                delay(1000L)
                while (true) {
                    LogUtils.wTag("vm", "产生数据-flow:$v")
                    // StateFlow ignores a value equal to the current one, so a repeated time
                    // string emits nothing new.
                    stateFlow.value = v
                    v = TimeUtils.getNowString()
                    delay(1000L)
                }
            }
        }
        viewModelScope.launch {
            val db = RoomDb.getDatabase()
            val configDao = db.getConfigDao()
            // Replaces the flow object, so only code that reads configs after this runs gets the
            // list; the initial flowOf() emits nothing.
            configs = flowOf(configDao.getAll())
        }

    }
}
