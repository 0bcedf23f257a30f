/*
 * Lets a caller pick files through the system content picker and receive them as File objects.
 * configure stores the MIME type, selection limit and callback in this singleton, then opens a
 * transparent helper activity. Its delegate launches the picker, and the result is trimmed to the
 * limit, converted to files on the IO dispatcher and passed to the callback. The callback is
 * cleared after each success or cancel, and the helper activity finishes either way.
 */
package com.alleno.txutils.util

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UtilsTransActivity
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object FileChooseHelper{

    /**
     * onCancel runs when nothing was picked and onSuccess runs with the converted files; at most
     * one of them fires per configure call.
     */
    interface FileChooseCallback{
        fun onCancel()

        fun onSuccess(files:List<File>)
    }

    /**
     * These fields are read later by the delegate, so configure must set them before the picker
     * starts; a blank mimeType argument keeps the earlier value instead of resetting it.
     */
    private var mimeType = "*/*"
    private var maxSelect = 0
    private var callback:FileChooseCallback?=null

    fun configure(mimeType:String = "*/*",
                  maxSelectNum:Int = 9,
                  callback: FileChooseCallback?) {
        if(mimeType.isNotBlank()){
           this.mimeType=mimeType
        }
        this.maxSelect = maxSelectNum
        this.callback = callback
        TempActivityImpl.start()
    }


    private fun launchPicker(type: String,impl:UtilsTransActivity){
        // A limit of 1 uses the single-item contract, and any other limit allows multiple
        // selection. Registering inside onCreated happens before the activity starts, as the
        // activity result API requires.
        if(maxSelect==1){
            val launcher=impl.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                onSingleResult(impl, uri)
            }
            launcher.launch(type)
        }else{
            val launcher=impl.registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
                onMultipleResult(impl,uris)
            }
            launcher.launch(type)
        }
    }

    private fun onSingleResult(impl:UtilsTransActivity,uri: Uri?){
        if(uri!=null){
            deliverResults(impl,listOf(uri))
        }else{
            callback?.onCancel()
            callback = null
            impl.finish()
        }
    }

    private fun onMultipleResult(impl:UtilsTransActivity,result: List<Uri>){
        if(CollectionUtils.isNotEmpty(result)){
            val maxCount= maxSelect
            val selectCount=CollectionUtils.size(result)
            // With a limit of 9 and 12 picks, a toast warns and only the first 9 uris are
            // delivered.
            if (selectCount > maxCount) {
                val showWarnInfo="最多可选${maxCount}个"
                ToastHelper2.showLongToast(showWarnInfo)
                deliverResults(impl,result.subList(0,maxSelect))
            } else {
                deliverResults(impl,result)
            }
        }else{
            callback?.onCancel()
            callback = null
            impl.finish()
        }
    }

    private fun deliverResults(impl:UtilsTransActivity,result: List<Uri?>){
        val sb = StringBuilder()
        sb.appendLine()
        for (info in result) {
            sb.append(info)
        }
        LogUtils.wTag("file","activity result:${sb}")
        impl.lifecycleScope.launch {
            // Convert the picked uris to files off the main thread
            flow {
                val list=ArrayList<File>()
                result.forEach {
                    // Null uris and those that throw IOException are skipped, so onSuccess may get
                    // fewer files than were picked, or an empty list.
                    if(it!=null){
                        try {
                            val thumb = MediaFileUtils.uriToFile(it)
                            if(thumb!=null) list.add(thumb)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                emit(list)
            }.flowOn(Dispatchers.IO)
                .collect {
                    callback?.onSuccess(it)
                    // Clearing the callback here means a later result cannot notify the same
                    // caller twice.
                    callback = null
                    LogUtils.a("压缩完成-总长度： ${it.size}")
                    impl.finish()
                }
        }
    }

    private class TempActivityImpl:UtilsTransActivity.TransActivityDelegate(){
        override fun onCreated(impl: UtilsTransActivity, savedInstanceState: Bundle?) {
            super.onCreated(impl, savedInstanceState)
            launchPicker(mimeType, impl)
        }

        companion object{
            /**
             * One shared delegate instance is reused for every start call.
             */
            private val INSTANCE = TempActivityImpl()

            fun start(){
                UtilsTransActivity.start(INSTANCE)
            }
        }
    }
}
