/*
 * Small view helpers for the empty-view tip text, the refresh spinner colour and inflating a
 * layout by its resource id.
 */
package com.alleno.txutils.ktx

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alleno.txutils.R

fun BaseQuickAdapter<*, *>.setEmptyText(s: String?) {
    // Null text leaves the tip unchanged; a missing empty view or a tip that is not a TextView is
    // silently ignored.
    s?.let {
        (emptyView?.findViewById<View>(R.id.tv_empty_tip) as? TextView)?.text = it
    }
}

fun SwipeRefreshLayout.setRefreshColor() {
    setColorSchemeResources(R.color.tx_colorPrimary)
}

fun @receiver:LayoutRes Int.layoutIdToView(): View = ViewUtils.layoutId2View(this)
