/*
 * Measures the size of the media cache directory on a background dispatcher and publishes the
 * formatted size to the UI through LiveData, starting when the ViewModel is created.
 */
package com.alleno.prototype.module.setting.vm


import com.blankj.utilcode.util.FileUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.alleno.txutils.util.MediaFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class VMSettingActivity : ViewModel() {
    private val cacheSizeData = MutableLiveData<String>()
    val cacheSize: MutableLiveData<String>
        get() = cacheSizeData

    init {
        culCacheSize()
    }

    /**
     * Can be called again to recompute the size; each call launches a new collection in
     * viewModelScope.
     */
    fun culCacheSize() {
        viewModelScope.launch {
            // flowOn moves only the flow block onto Dispatchers.Default for the disk walk. The
            // collector still runs in viewModelScope on the main thread, where setting
            // LiveData.value is allowed.
            flow {
                // formatted size of the cache directory
                val size = FileUtils.getSize(MediaFileUtils.getCacheDir())
                LogUtils.wTag("setting", size)
                emit(size!!)
            }.flowOn(Dispatchers.Default)
                .collect({
                    LogUtils.wTag("setting", it)
                    cacheSizeData.value = it
                })
        }
    }

}
