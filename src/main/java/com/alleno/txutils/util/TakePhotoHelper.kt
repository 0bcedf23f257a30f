/*
 * Asks for camera permission, then opens the picture selector's camera for a single image and
 * hands the result to CameraResultListener. The caller's callback is kept in a shared field that
 * CameraResultListener reads back through getCallback, so only the latest takePhoto call is
 * served.
 */
package com.alleno.txutils.util


import com.blankj.utilcode.util.ActivityUtils
import androidx.appcompat.app.AppCompatActivity
import app.picture.SandboxUriToFileEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import java.io.File

object TakePhotoHelper {

    private var callback: TakePhotoCallback? = null

    interface TakePhotoCallback {
        fun onSuccess(file: File?)
        fun onCancel()
    }

    fun getCallback(): TakePhotoCallback? {
        return callback
    }

    @JvmStatic
    fun takePhoto(callback: TakePhotoCallback?) {
        PermissionRequester.with(android.Manifest.permission.CAMERA)
            .setResultListener { allGranted, granted, deniedForever, denied ->
                if (!allGranted) {
                    callback?.onCancel()
                    return@setResultListener
                }
                this.callback = callback
                val activity: AppCompatActivity = ActivityUtils.getTopActivity() as AppCompatActivity
                val pictureSelector =
                    PictureSelector.create(activity).openCamera(SelectMimeType.ofImage())
                pictureSelector
                    .setSandboxFileEngine(SandboxUriToFileEngine.getInstance())
                    .forResult(CameraResultListener(activity))
            }
            .request()
    }
}
