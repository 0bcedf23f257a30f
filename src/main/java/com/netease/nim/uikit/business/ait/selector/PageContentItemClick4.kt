/*
 * Turns a member row click into a view model action: invoking it with a ListBean passes that row's
 * account to actionClickItem.
 */
package com.netease.nim.uikit.business.ait.selector

import com.netease.nim.uikit.business.session.activity.vm.ListBean
import com.netease.nim.uikit.business.session.activity.vm.VMTeamMessageActivity

private class PageContentItemClick4(private val vm: VMTeamMessageActivity?) : (ListBean) -> Unit {
    override fun invoke(bean: ListBean) {
        // When no view model was given, the click is dropped without effect.
        vm?.actionClickItem(bean.account)
    }
}
