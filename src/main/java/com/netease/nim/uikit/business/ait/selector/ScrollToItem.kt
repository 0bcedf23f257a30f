package com.netease.nim.uikit.business.ait.selector

import androidx.compose.foundation.lazy.LazyListState

/**
 * 平滑滚动到 [index]，下标限制在 0 到 [LazyListState.layoutInfo] 的 totalItemsCount 之间。
 */
internal suspend fun scrollToItem(listState: LazyListState, index: Int) {
    // Negative indices become 0, and larger ones are capped at totalItemsCount.
    listState.animateScrollToItem(
        index.coerceIn(0, listState.layoutInfo.totalItemsCount),
    )
}
