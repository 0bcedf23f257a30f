/*
 * A second stateless singleton whose invoke ignores the bean and returns Unit.
 */
package com.netease.nim.uikit.business.ait.selector

import com.netease.nim.uikit.business.session.activity.vm.ListBean

/** ComposeMemberItem 的另一个默认成员回调（空操作）。 */
internal object ItemNoOpConfirm : (ListBean) -> Unit {
    override fun invoke(bean: ListBean) = Unit
}
