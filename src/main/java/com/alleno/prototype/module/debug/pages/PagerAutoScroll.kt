/*
 * Launches a one-shot coroutine that, after a second, scrolls the pager one page forward, wrapping
 * to the first, and stores that page in currentPageKey.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun CoroutineScope.autoScrollPager(
    pagerState: PagerState,
    pageCount: Int,
    currentPageKey: MutableIntState
) {

    launch {
        // 延迟时间
        delay(1000)


        var nextScrollPage = pagerState.currentPage + 1

        // 滚动到最后时回到首页
        if (nextScrollPage >= pageCount) {
            nextScrollPage = 0
        }

        pagerState.animateScrollToPage(nextScrollPage)
        currentPageKey.intValue = nextScrollPage
    }


}
