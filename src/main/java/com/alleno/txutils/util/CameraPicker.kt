/*
 * Asks for the camera permission and, if it is granted, opens a video-only camera capture with
 * PictureSelector. The recorded file goes back to a callback from the caller. openCamera passes
 * the callback to openVideoCamera, which stores it in one shared field. CameraResultListener later
 * reads that field, so only the most recently stored callback hears the result.
 */
package com.alleno.txutils.util


import com.blankj.utilcode.util.CollectionUtils
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.picture.SandboxUriToFileEngine
import java.io.File

object CameraPicker {

    private var pendingCallback: CameraCallback? = null

    @JvmStatic
    fun openCamera(cameraCallback: CameraCallback?) {
        // The camera is opened only when the permission is granted.
        val resultListener =
            PermissionRequester.PermissionResultListener { allGranted, _, _, _ ->
                if (allGranted) openVideoCamera(cameraCallback) else cameraCallback?.onCancel()
            }
        // A denied permission is reported through onCancel, the same way as the user leaving the
        // camera.
        PermissionRequester.with("android.permission.CAMERA").setResultListener(resultListener).request()
    }

    private fun openVideoCamera(
        cameraCallback: CameraCallback?
    ) {
        pendingCallback = cameraCallback
        // The top activity must be an AppCompatActivity, because the cast throws for any other
        // activity.
        val activity = ActivityUtils.getTopActivity() as AppCompatActivity
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofVideo())
            .setSandboxFileEngine(SandboxUriToFileEngine.getInstance()).forResult(CameraResultListener())
    }

    class CameraResultListener : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            // Only the first item is used. A null or empty list, or media without an available
            // path, calls neither onSuccess nor onCancel.
            if (CollectionUtils.isNotEmpty(result)) {
                val media = result?.get(0)
                media?.availablePath?.let {
                    pendingCallback?.onSuccess(File(it))
                }
            }
        }

        override fun onCancel() {
            pendingCallback?.onCancel()
        }
    }

    interface CameraCallback {
        fun onSuccess(outputFile: File?)
        fun onCancel()
    }
}
