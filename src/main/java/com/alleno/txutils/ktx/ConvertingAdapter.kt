/*
 * Adapter whose row binding is handed entirely to a lambda that can be assigned.
 */
package com.alleno.txutils.ktx

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ConvertingAdapter<T>: BaseQuickAdapter<T, BaseViewHolder>(0) {
    /**
     * Must be set before any row binds, or the lateinit access throws.
     */
    lateinit var  converter: (BaseViewHolder, T) -> Unit
    override fun convert(holder: BaseViewHolder, item: T) {
        converter(holder, item)
    }
}
