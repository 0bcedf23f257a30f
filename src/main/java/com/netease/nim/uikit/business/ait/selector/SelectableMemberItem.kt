/*
 * Renders one selectable member row in a lazy list by handing the item, the single-select state
 * and the callbacks to ComposeMemberItem.
 */
package com.netease.nim.uikit.business.ait.selector

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.netease.nim.uikit.business.session.activity.vm.ListBean

/**
 * ComposeMemberList item 渲染 lambda 包装。
 * 点击转发器按 actionClickItem 记忆，避免每次重组重新创建。
 */
internal class SelectableMemberItem(
    private val item: ListBean,
    private val singleSelectMode: State<Boolean>,
    private val onConfirmSingle: (ListBean) -> Unit,
    private val actionClickItem: (ListBean) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Keeping one forwarder per callback means ComposeMemberItem gets the same object across
        // recompositions while actionClickItem stays unchanged.
        val clickItemForwarder = remember(actionClickItem) { ClickItemForwarder(actionClickItem) }
        // The scope argument is not read. The row itself is drawn by ComposeMemberItem, with the
        // forwarder in place of the raw callback.
        ComposeMemberItem(
            item,
            singleSelectMode,
            onConfirmSingle,
            clickItemForwarder,
        )
    }
}
