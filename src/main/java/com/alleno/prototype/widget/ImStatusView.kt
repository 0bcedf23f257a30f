/*
 * Shows an IM connection status banner, inflated from layout_im_status, whenever the NIM status
 * code is not a connected or connecting state. On attach, the view observes the statusCode
 * LiveData of ImStatusHolder.viewModel through the view tree's lifecycle owner. A tap on
 * container_root asks IMTools to reconnect.
 */
package com.alleno.prototype.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.blankj.utilcode.util.ViewUtils
import com.alleno.prototype.R
import com.alleno.prototype.module.session.tools.IMTools
import com.alleno.txutils.ktx.setOnDebouncingClick
import com.netease.nimlib.sdk.StatusCode
import app.contacts.section.ImStatusHolder

class ImStatusView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    val root: View = ViewUtils.layoutId2View(R.layout.layout_im_status)

    init {
        addView(root)
        root.findViewById<View>(R.id.container_root).let {
            it.setOnDebouncingClick(5000L) {
                // 点击重新连接 NIM
                IMTools.connectNIM(context, true)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If no lifecycle owner is found or the view model is null, nothing is observed and
        // visibility stays unchanged.
        val lifecycleOwner = findViewTreeLifecycleOwner()
        lifecycleOwner?.let {
            ImStatusHolder.viewModel?.statusCode?.observe(
                lifecycleOwner
            ) { statusCode ->
                visibility = if (statusCode == StatusCode.LOGINED || statusCode == StatusCode.LOGINING
                    ||statusCode == StatusCode.CONNECTING
                    || statusCode == StatusCode.SYNCING) {
                    // The view is hidden for LOGINED, LOGINING, CONNECTING and SYNCING, and any
                    // other status code shows it.
                    GONE
                } else {
                    VISIBLE
                }
            }
        }
    }
}
