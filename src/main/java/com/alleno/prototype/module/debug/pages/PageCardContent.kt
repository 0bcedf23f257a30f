/*
 * Renders a swipeable card of vm.messages with a row of page dots beneath it. Each page uses the
 * message string as a Glide image model and also shows it as text. The pager and the dot row share
 * pagerIndex: page composition writes the current page into it, and the dots read it to decide
 * which one is black. Because pagerIndex is Compose state, a page change recomposes the dot row.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.alleno.prototype.module.debug.vm.ApiRequestViewModel
import com.alleno.txutils.ktx.clipDefRoundedCorner

@OptIn(ExperimentalGlideComposeApi::class)
private class PageCardContent(
    private val pagerState: PagerState,
    private val pagerIndex: MutableIntState,
    private val vm: ApiRequestViewModel
) {
    /**
     * Declared as a member extension on ColumnScope, so it can only be called where a ColumnScope
     * receiver is in scope.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // pagerState's page count must not exceed vm.messages.size, or the lookups below
            // throw. Each composed page writes the pager's current page into pagerIndex, which drives the dots.
            HorizontalPager(
                state = pagerState
            ) { page ->
                pagerIndex.value = pagerState.currentPage
                // Page content fills the width and centers image and text horizontally.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The message string itself is the image model, so each entry is loaded as an
                    // image source; Crop fills the fixed 300dp-high, full-width box. With a null
                    // contentDescription, accessibility services do not describe the image.
                    GlideImage(
                        model = vm.messages[page],
                        modifier = Modifier
                            .height(300.dp)
                            .fillMaxWidth(),
                        contentScale = ContentScale.Crop,
                        contentDescription = null
                    )
                    // The same string is shown as a caption under its image.
                    Text(text = vm.messages[page])
                }
            }
            Row(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Draws one dot per message, whatever the pager's page count.
                vm.messages.forEachIndexed { index, _ ->
                    if (index > 0) {
                        // The gap goes only before dots after the first, so n dots get n-1 gaps: 3
                        // messages take 3×8 + 2×4 = 32dp.
                        Spacer(Modifier.width(4.dp))
                    }
                    // Clipping comes before background, so the fill follows the clipped shape; the
                    // dot matching pagerIndex is black and all others are gray.
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .clipDefRoundedCorner()
                            .background(
                                if (index == pagerIndex.value) Color.Black else Color.Gray
                            )
                    )
                }
            }
        }
    }
}
