/*
 * Extension that adds a SpacingItemDecoration with the given dp spacing, edge flag and orientation
 * to this RecyclerView.
 */
package com.alleno.txutils.widget

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addSpacingDecoration(
    spacingDp: Float,
    includeEdges: Boolean,
    horizontal: Boolean
) {
    addItemDecoration(
        SpacingItemDecoration(spacingDp, includeEdges, horizontal)
    )
}
