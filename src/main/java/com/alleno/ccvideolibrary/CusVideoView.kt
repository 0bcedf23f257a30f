package com.alleno.ccvideolibrary

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * The overrides below keep callers from reordering this view or changing its visibility through
 * these methods, because the superclass versions are never called.
 */
class CusVideoView : TXCloudVideoView {
    //等待绑定的组
    @get:JvmName("getmWaitBindGroup")
    @set:JvmName("setmWaitBindGroup")
    var waitBindGroup: ViewGroup? = null
    /**
     * JvmName exposes these accessors to Java as getmSurfaceView/setmSurfaceView, matching the
     * m-prefixed setters below, instead of getSurfaceView.
     */
    @get:JvmName("getmSurfaceView")
    @set:JvmName("setmSurfaceView")
    var surfaceView: android.view.SurfaceView? = null
    //是否是自己的UI
    private var selfView = false
    @get:JvmName("getmUserId")
    @set:JvmName("setmUserId")
    var userId: String? = null
    private var playing = false
    private var needAttach = false
    var pos = 0

    companion object {}

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    // Deliberately does not bring the child to the front, only logs the call
    override fun bringChildToFront(child: View) {
        LogUtils.wTag("trtc", "bringChildToFront")
    }

    // Deliberately does not bring this view to the front, only logs the call
    override fun bringToFront() {
        LogUtils.wTag("trtc", "bringToFront")
    }

    // Only logs the requested visibility; the view's visibility is left unchanged
    override fun setVisibility(visibility: Int) {
        val visible = visibility == View.VISIBLE
        LogUtils.wTag("trtc", visible)
    }

    fun setmIsPlaying(playing: Boolean) {
        this.playing = playing
    }

    fun setmIsSelfView(selfView: Boolean) {
        this.selfView = selfView
    }

    fun setmNeedAttach(needAttach: Boolean) {
        this.needAttach = needAttach
    }
}
