/*
 * A private item callback that accepts a ListBean and ignores it.
 */
package com.netease.nim.uikit.business.ait.selector

import com.netease.nim.uikit.business.session.activity.vm.ListBean

private object PageContentSelect3 : (ListBean) -> Unit {
    override fun invoke(bean: ListBean) {
    }
}
