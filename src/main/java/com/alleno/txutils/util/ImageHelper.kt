/*
 * Base64-encodes a file's bytes. It also loads an image URL as a bitmap with Glide, saves it to
 * the device album as PNG and reports the saved path or an error text through LoadCallback.
 * BitmapTarget receives Glide's callbacks and turns a failed load, a failed save or a successful
 * save into exactly one error or success call.
 */
package com.alleno.txutils.util


import com.blankj.utilcode.util.FileIOUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Base64
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

object ImageHelper {

    fun encodeFileToBase64(file: File): String {
        // The whole file is read into memory, and Base64.DEFAULT wraps the output with line
        // breaks.
        val inputData: ByteArray = FileIOUtils.readFile2BytesByStream(file)
        return Base64.encodeToString(inputData, Base64.DEFAULT)
    }

    fun loadImageToFile(context: Context?, url: String?, loadCallback: LoadCallback) {
        // context must be non-null, because the !! throws NullPointerException otherwise.
        Glide.with(context!!).asBitmap().load(url).into(BitmapTarget(loadCallback))
    }

    interface LoadCallback {
        fun success(path: String?)
        fun error(tips: String?)
    }

    class BitmapTarget internal constructor(private val callback: LoadCallback) :
        CustomTarget<Bitmap>() {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            callback.error("图片下载失败")
        }

        /**
         * Nothing is held here to release, since the bitmap is passed straight to save2Album when
         * it is ready.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onResourceReady(
            bmp: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            // save2Album returns null when saving fails, which is reported as an error instead of
            // a path.
            val path = ImageUtils.save2Album(bmp, Bitmap.CompressFormat.PNG)
            if (path != null) {
                callback.success(path.absolutePath)
            } else {
                callback.error("图片保存失败")
            }
        }
    }
}
