/*
 * Item decoration that puts equal gaps between list items along one axis. The dp value is
 * converted to pixels once, at construction. Each item gets the gap on its leading side, except
 * the first item. The first item's leading gap and the last item's trailing gap appear only when
 * includeEdges is set.
 */
package com.alleno.txutils.widget


import com.blankj.utilcode.util.ConvertUtils
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    spacingDp: Float,
    private val includeEdges: Boolean,
    private val horizontal: Boolean
) : RecyclerView.ItemDecoration() {

    private val spacingPx: Int = ConvertUtils.dp2px(spacingDp)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // For a view being removed this is NO_POSITION (-1), which matches neither end, so that
        // view gets the inner gap.
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (itemCount == 0) return

        // Example, vertical list of 3 items, 8dp spacing, includeEdges false: item 0 gets top 0,
        // item 1 gets top 8dp, and item 2 gets top 8dp and bottom 0.
        if (horizontal) {
            if (position == 0) {
                outRect.left = if (includeEdges) spacingPx else 0
            } else {
                outRect.left = spacingPx
            }
            // A single item is both first and last, so with includeEdges it gets spacing on both
            // sides.
            if (position == itemCount - 1) {
                outRect.right = if (includeEdges) spacingPx else 0
            }
        } else {
            if (position == 0) {
                outRect.top = if (includeEdges) spacingPx else 0
            } else {
                outRect.top = spacingPx
            }
            if (position == itemCount - 1) {
                outRect.bottom = if (includeEdges) spacingPx else 0
            }
        }
    }
}
