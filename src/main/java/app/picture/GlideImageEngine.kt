/*
 * Plugs Glide into the picture library's ImageEngine. Each load method returns without loading
 * when ActivityCompatHelper.assertValidRequest rejects the context, then builds one Glide request
 * into the given ImageView. Album covers and grid cells use fixed square sizes, and the plain
 * loads use either the view's size or the caller's. pauseRequests and resumeRequests forward to
 * Glide for the same context. Callers share one instance obtained from getInstance.
 */
package app.picture

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

/**
 * Glide 图片加载引擎
 */
class GlideImageEngine private constructor() : ImageEngine {

    /**
     * A Kotlin object is created on first access, so the private constructor runs only once, when
     * getInstance is first called.
     */
    private object InstanceHolder {
        val instance = GlideImageEngine()
    }

    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // The 0.5 multiplier scales the 180x180 override, so the cover is decoded at about 90x90.
        // CenterCrop fills that square before RoundedCorners applies an 8-pixel radius.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .into(imageView)
    }

    override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // Grid cells are decoded at 200x200 and center-cropped, whatever the view's own size.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .into(imageView)
    }

    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // Without override, Glide takes the target size from the ImageView's layout.
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    override fun pauseRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // Paused requests stay queued until resumeRequests is called with a valid context.
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).resumeRequests()
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String?, width: Int, height: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // The caller's width and height replace the view size as the decode target.
        Glide.with(context)
            .load(url)
            .override(width, height)
            .into(imageView)
    }

    companion object {
        fun getInstance(): GlideImageEngine = InstanceHolder.instance
    }
}
