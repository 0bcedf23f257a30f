package com.alleno.txutils.ktx

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Diffing runs on Dispatchers.Default; flowOn leaves collection in the caller's context, so call
 * this from the main thread.
 */
suspend fun <T> BaseQuickAdapter<T,*>.collectListDiff(data : List<T>) = flow<DiffUtil.DiffResult> {
    // the adapter's current items are the old list the diff is computed against
    val diffResult = DiffUtil.calculateDiff(ListDiffCallback(data).apply { setOldList(getData()) })
    emit(diffResult) //发送数据
}.flowOn(Dispatchers.Default).collect(DiffCollector(this@collectListDiff,data))
