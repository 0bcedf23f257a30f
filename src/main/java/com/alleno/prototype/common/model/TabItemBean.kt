/*
 * Describes one tab: title, unselected and selected icon ids, and a fragment-producing function.
 */
package com.alleno.prototype.common.model

import androidx.fragment.app.Fragment

data class TabItemBean(
    val title: String,
    val iconUnselectId: Int,
    val iconSelectId: Int,
    val fragment: () -> Fragment
)
