/*
 * Diff callback that matches old and new items only by equality, so an edited item shows up as a
 * removal plus an insertion.
 */
package com.alleno.txutils.ktx

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback

class ItemDiffCallback<T>(newList : List<T>) : BaseQuickDiffCallback<T>(newList) {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

}
