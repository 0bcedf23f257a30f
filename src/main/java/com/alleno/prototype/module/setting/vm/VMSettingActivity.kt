package com.alleno.prototype.module.setting.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.r_2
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
     * Runs once from init; call again to recompute after the cache changes.
     */
    fun culCacheSize() {
        viewModelScope.launch {
            // The size is computed on Dispatchers.Default and collected on the main thread, so the
            // LiveData is set directly.
            flow {
                // formatted size of the cache directory
                val size = r_2.D(MediaFileUtils.getCacheDir())
                LogUtils.J("setting", size)
                emit(size!!)
            }.flowOn(Dispatchers.Default)
                .collect({
                    LogUtils.J("setting", it)
                    cacheSizeData.value = it
                })
        }
    }

}
