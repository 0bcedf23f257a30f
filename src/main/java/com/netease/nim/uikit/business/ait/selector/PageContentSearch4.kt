/*
 * Passes typed search text to the view model's actionSearch, and does nothing when no view model
 * is held.
 */
package com.netease.nim.uikit.business.ait.selector

import com.netease.nim.uikit.business.session.activity.vm.VMTeamMessageActivity

private class PageContentSearch4(private val vm: VMTeamMessageActivity?) : (String) -> Unit {
    override fun invoke(input: String) {
        vm?.actionSearch(input)
    }

}
