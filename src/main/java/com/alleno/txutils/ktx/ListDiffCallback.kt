/*
 * Equality-based callback for diffing the adapter's data against a new list; edited items appear
 * as a removal plus an insertion.
 */
package com.alleno.txutils.ktx

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback

class ListDiffCallback<T>(newList : List<T>) : BaseQuickDiffCallback<T>(newList) {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }
}
