/*
 * Mutable data holder pairing a name and unread count with unselected and selected icons.
 */
package com.alleno.prototype.module.debug.model

import androidx.compose.ui.graphics.vector.ImageVector

data class BottomBarItemBean(
    var name:String,
    var unreadCount:Int,
    var unselectIcon: ImageVector,
    var selectIcon: ImageVector,
)
