/*
 * Receives the camera result from the picture selector, compresses the first captured image with
 * Luban on the IO dispatcher, and passes the file to the callback stored in TakePhotoHelper. The
 * flow is launched in the activity's lifecycle scope and collected by FileCollector, so the
 * callback runs on that scope's dispatcher, and a cancel goes straight to the same stored
 * callback.
 */
package com.alleno.txutils.util


import com.blankj.utilcode.util.CollectionUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import top.zibin.luban.Luban
import java.io.File

class CameraResultListener(private val activity: AppCompatActivity) :
    OnResultCallbackListener<LocalMedia> {

    override fun onResult(list: java.util.ArrayList<LocalMedia>?) {
        // A null or empty result list does nothing, so no callback is called.
        if (CollectionUtils.isNotEmpty(list)) {
            val availablePath: String? = list?.get(0)?.availablePath
            if (availablePath != null) {
                activity.lifecycleScope.launch {
                    flow {
                        LogUtils.a("压缩开始")
                        var file: File? = null
                        try {
                            file = Luban.with(activity).load(availablePath).get()[0]
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        // If compression threw, file is still null and null is emitted, so
                        // onSuccess receives null.
                        emit(file)
                    }
                        .flowOn(Dispatchers.IO)
                        .collect(FileCollector)
                }
            }
        }
    }

    override fun onCancel() {
        TakePhotoHelper.getCallback()?.onCancel()
    }

    private object FileCollector : FlowCollector<File?> {
        override suspend fun emit(value: File?) {
            TakePhotoHelper.getCallback()?.onSuccess(value)
            LogUtils.a("压缩完成-总长度： ${value?.length()}")
        }
    }
}
