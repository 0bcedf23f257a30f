/*
 * Draws the header for one contact group as a full-width text strip placed above that group's
 * members.
 */
package com.netease.nim.uikit.business.ait.selector

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.netease.nim.uikit.business.session.activity.vm.ContactGroup

/** sticky header 渲染 lambda 包装：显示分组字母，缺省为 "--"。 */
internal class StickyLetterHeader(private val group: ContactGroup) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The background is applied before the padding, so the light gray fill also covers the
        // 14dp start inset. The scope and index arguments are not read.
        Text(
            text = group.letter ?: "--",
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF8F8F8))
                .padding(start = 14.dp),
        )
    }
}
