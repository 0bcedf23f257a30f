/*
 * A stateless singleton whose invoke accepts any bean and has no effect.
 */
package com.netease.nim.uikit.business.ait.selector

import com.netease.nim.uikit.business.session.activity.vm.ListBean

/** ComposeMemberItem 的默认成员回调（空操作）。 */
internal object ItemNoOpAction : (ListBean) -> Unit {
    override fun invoke(bean: ListBean) = Unit
}
