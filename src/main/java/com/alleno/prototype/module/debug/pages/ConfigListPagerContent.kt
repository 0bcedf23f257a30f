/*
 * Shows config parameters as a 200dp horizontal pager of names, with a row of dot indicators over
 * its bottom edge. The pager state links the parts: an auto-advance loop reads it and scrolls it,
 * the pager draws from it, and each dot takes its colour from its current page. The loop runs only
 * while the user is not dragging. A drag removes the loop from composition, and releasing the drag
 * starts a new loop with its tracking reset. The receiver must be a lazy list item scope because
 * the pager takes its parent's full width.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.alleno.txutils.network.model.APPConfigParam
import kotlinx.coroutines.delay

/**
 * Pager of the config list with a page indicator at the bottom.
 */
@Composable
internal fun LazyItemScope.ConfigListPagerContent(configList: List<APPConfigParam>) {
    Box(modifier = Modifier) {
        val count = configList.size
        val mPagerState = rememberPagerState(
            pageCount = { count },
        )
        // Changes to this state recompose the Box, which adds or removes the auto-advance branch
        // below as a drag starts or ends.
        val isDragged = mPagerState.interactionSource.collectIsDraggedAsState()
        // 用户拖动时不自动滑动
        if (!isDragged.value) {
            // Remembered inside the non-dragged branch, so a drag forgets it. The -1 start never
            // equals a page index, so each new loop first syncs to the visible page and waits
            // before moving.
            var pageSelected by remember { mutableIntStateOf(-1) }
            // Keyed on the page count, so writes to pageSelected below do not relaunch this loop
            // on the next recomposition. It also leaves composition, and stops, while a drag is
            // active.
            LaunchedEffect(count) {
                // 自动轮播，每600ms切换一次页面
                while (true) {
                    // Read on every pass so a manual swipe is picked up. Example with 3 pages from
                    // page 0: pass one records 0 and waits, then the pages go 1, 2, and wrap to 0.
                    // Each step is 600ms plus the scroll animation, because animateScrollToPage
                    // suspends until the scroll ends.
                    val currentPage = mPagerState.currentPage
                    // 只有当有多个页面时才进行滑动
                    if (count > 1) {
                        // 判断 pageSelected 是否对应的 currentPage
                        if (pageSelected != currentPage) {
                            // 重置
                            pageSelected = currentPage
                            // When the visible page moved outside this loop, wait one full
                            // interval before advancing from it.
                            delay(600)
                            // Skips the trailing delay so the resync waits only once.
                            continue
                        }
                        // 判断是不是已经是最后一个了
                        pageSelected = if (pageSelected + 1 < count) pageSelected + 1 else 0
                        // 动画滑动到下一个页面
                        mPagerState.animateScrollToPage(pageSelected)
                    }
                    // Also runs when there are 0 or 1 pages, so the loop idles on a timer.
                    delay(600)
                }
            }
        }

        HorizontalPager(
            state = mPagerState,
            pageSpacing = 10.dp,
            modifier = Modifier
                .fillParentMaxWidth()
                .height(200.dp)
                .padding(start = 10.dp, end = 10.dp)
                .clip(
                    RoundedCornerShape(10.dp), // 你可以修改圆角半径
                )
                .background(
                    color = MaterialTheme.colorScheme.background, // 你可以修改背景颜色
                )
        ) { page ->
            val itemData = configList[page]
            // Each page shows only the parameter's name.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 10.dp,
                        end = 10.dp,
                        top = 0.dp,
                        bottom = 0.dp,
                    ),
            ) {
                Text(text = itemData.name)
            }
        }

        // 指示器
        Row(
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .padding(start = 10.dp, end = 10.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // One dot per page. An empty list draws no dots and no pages.
            repeat(count) {
                // Reading currentPage here recomposes every dot when the page changes, and each
                // dot animates its own colour change.
                val indicatorColor = animateColorAsState(
                    targetValue = if (mPagerState.currentPage == it) {
                        // Selected dot uses primary; the others use onPrimary.
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.onPrimary
                    },
                    label = "",
                )

                Box(
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .size(size = 10.dp)
                        .clip(CircleShape)
                        .background(
                            color = indicatorColor.value,
                        ),
                )
            }
        }
    }
}
