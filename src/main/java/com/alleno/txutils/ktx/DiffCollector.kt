/*
 * Receives diff results from a flow and applies each one to the adapter, together with the list
 * the diff was computed for.
 */
package com.alleno.txutils.ktx

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.flow.FlowCollector

class DiffCollector<T> (private val adapter : BaseQuickAdapter<T,*>,private val list :List<T>) : FlowCollector<DiffUtil.DiffResult> {

    suspend fun applyDiff(result : DiffUtil.DiffResult) {
        adapter.setNewDiffData(result,list)
    }

    override suspend fun emit(value: DiffUtil.DiffResult) {
        applyDiff(value)
    }
}
