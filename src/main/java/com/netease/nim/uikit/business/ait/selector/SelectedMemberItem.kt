/*
 * Draws one already-selected member as a small avatar in a lazy row, embedding a classic Android
 * view through AndroidView.
 */
package com.netease.nim.uikit.business.ait.selector

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.netease.nim.uikit.business.session.activity.vm.ListBean

/** ComposeMemberListSelected 中已选成员的 item 渲染：26dp 头像。 */
internal class SelectedMemberItem(private val item: ListBean) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The Row centers the avatar vertically, and the LazyItemScope argument is not used.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A new factory is passed on each composition, but AndroidView calls the factory only
            // when it first creates the view.
            AndroidView(
                factory = BuddyAvatarFactory(item),
                modifier = Modifier.size(26.dp),
            )
        }
    }
}
