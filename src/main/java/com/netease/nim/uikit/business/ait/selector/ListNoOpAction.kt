/*
 * A stateless singleton, so every default use shares one instance that ignores the bean.
 */
package com.netease.nim.uikit.business.ait.selector

import com.netease.nim.uikit.business.session.activity.vm.ListBean

/** ComposeMemberList 的默认成员回调（空操作）。 */
internal object ListNoOpAction : (ListBean) -> Unit {
    override fun invoke(bean: ListBean) = Unit
}
