/*
 * Opens the picture selector on the top activity for images or videos, turns the picks into files,
 * optionally compresses images with Luban, and delivers a list to a stored callback. The public
 * entry points request permissions, and startPicker then records the mime type, count, compress
 * flag and callback in shared fields before opening the gallery. Conversion and compression run in
 * a flow on the IO dispatcher, and ListCollector hands over the list and clears the callback, as a
 * cancel does. The single-file entry points wrap a FileCallback in a ListCallback that forwards
 * the first file.
 */
package com.alleno.txutils.util

import com.blankj.utilcode.util.FileUtils



import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ActivityUtils
import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.picture.GlideImageEngine
import app.picture.SandboxUriToFileEngine
import com.blankj.utilcode.util.LogUtils
import com.alleno.txutils.helper.PictureStyleProvider
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import top.zibin.luban.Luban
import java.io.File
import java.io.IOException

object MediaChooseHelper {

    private var mimeType = SelectMimeType.ofAll()
    private var maxSelectNum = 0
    private var compress = true
    /**
     * Holds the caller's callback from opening the picker until its result, so only one pick can
     * be pending, since each startPicker call overwrites it.
     */
    private var callback: ListCallback? = null


    fun isCompress(): Boolean {
        return compress
    }

    fun getCallback(): ListCallback? {
        return callback
    }

    interface FileCallback {
        fun onSuccess(file: File?)
        fun onCancel()
    }

    interface ListCallback {
        fun onSuccess(files: List<File>)
        fun onCancel()
    }

    @JvmStatic
    private fun startPicker(
        mimeType: Int,
        maxNum: Int,
        compress: Boolean,
        callback: ListCallback?
    ) {
        // These fields are set before the selector is built, because the selection mode below
        // reads maxSelectNum and the IO flow reads compress through isCompress.
        this.mimeType = mimeType
        this.maxSelectNum = maxNum
        this.compress = compress
        this.callback = callback
        val activity: Activity = ActivityUtils.getTopActivity()
        val pictureSelector = PictureSelector.create(activity)
            .openGallery(mimeType)
            .setImageEngine(GlideImageEngine.getInstance())
            .setSandboxFileEngine(SandboxUriToFileEngine.getInstance())
            .setSelectorUIStyle(PictureStyleProvider.createPictureSelectorStyle())
            .setMaxSelectNum(maxNum)
            .setSelectionMode(if (maxSelectNum == 1) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
            .isDirectReturnSingle(true)
        pictureSelector.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(list: ArrayList<LocalMedia>?) {
                // An empty result clears the callback without calling it, so neither onSuccess nor
                // onCancel fires.
                if (CollectionUtils.isEmpty(list)) {
                    MediaChooseHelper.callback = null
                    return
                }
                // Uses the activity's lifecycle scope when it has one, so the work stops with the
                // activity, and other activities get a new main-thread scope.
                val scope =
                    if (activity is ComponentActivity) activity.lifecycleScope else CoroutineScope(
                        Dispatchers.Main
                    )
                scope.launch {
                    flow {
                        val files = mutableListOf<File>()
                        list!!.forEach {
                            LogUtils.a("压缩开始")
                            // Items whose path gives no file are skipped, and an IOException
                            // during compression skips that item, so the list can be shorter than
                            // the selection or even empty.
                            val file = FileUtils.getFileByPath(it?.availablePath)
                            try {
                                if (file != null) {
                                    if (isCompress()) {
                                        files.add(Luban.with(activity).load(file).get()[0])
                                    } else {
                                        files.add(file)
                                    }
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        emit(files)
                    }.flowOn(Dispatchers.IO)
                        .collect(ListCollector)
                }
            }

            override fun onCancel() {
                LogUtils.wTag("media", "cancel")
                // The callback is cleared before it is called, so a new pick started from onCancel
                // keeps its own callback.
                val current = getCallback()
                MediaChooseHelper.callback = null
                current?.onCancel()
            }
        })
    }

    @JvmStatic
    fun chooseImages(
        maxNum: Int,
        callback: ListCallback?,
        compress: Boolean
    ) {
        // startPicker runs from the permission result listener, so the picker opens only after the
        // request has finished.
        PermissionRequester.with(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA
        ).setResultListener { allGranted, granted, deniedForever, denied ->
            startPicker(SelectMimeType.ofImage(), maxNum, compress, callback)
        }.request()
    }

    @JvmStatic
    fun pickImage(
        callback: FileCallback,
        compress: Boolean = true,
    ) {
        chooseImages(1, object : ListCallback {
            override fun onSuccess(files: List<File>) {
                callback.onSuccess(files.firstOrNull())
            }

            override fun onCancel() {
                callback.onCancel()
            }

        }, compress)
    }

    @JvmStatic
    fun pickVideos(maxNum: Int, callback: ListCallback?) {
        // Videos always go through startPicker with compress false, so the files passed on are the
        // selected originals.
        PermissionRequester.with(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA
        ).setResultListener { allGranted, granted, deniedForever, denied ->
            startPicker(SelectMimeType.ofVideo(), maxNum, false, callback)
        }.request()
    }

    @JvmStatic
    fun pickVideo(callback: FileCallback) {
        this.pickVideos(1, object : ListCallback {
            override fun onSuccess(files: List<File>) {
                callback.onSuccess(files.firstOrNull())
            }

            override fun onCancel() {
                callback.onCancel()
            }

        })
    }

    private object ListCollector : FlowCollector<MutableList<File>> {
        /**
         * Collects on the launching scope's main dispatcher after the IO flow emits, and clearing
         * the shared callback before calling it means a pick started from onSuccess is not wiped.
         */
        override suspend fun emit(value: MutableList<File>) {
            val current = getCallback()
            callback = null
            current?.onSuccess(value)
            LogUtils.a("压缩完成-总长度： ${value.size}")
        }
    }
}
