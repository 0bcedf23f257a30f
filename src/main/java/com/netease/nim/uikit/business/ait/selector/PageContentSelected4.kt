/*
 * Holds composable content for an AnimatedVisibility scope that draws the selected members through
 * ComposeMemberListSelected and sends its confirm action to onConfirm.
 */
package com.netease.nim.uikit.business.ait.selector

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.netease.nim.uikit.business.session.activity.vm.ListBean

private class PageContentSelected4(
    private val showMembersSelected: List<ListBean>,
    private val onConfirm: () -> Unit
) {
    /**
     * The lambda reads the list given at construction, so it does not follow later LiveData
     * updates by itself.
     */
    val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        ComposeMemberListSelected(showMembersSelected, { onConfirm() })
    }
}
