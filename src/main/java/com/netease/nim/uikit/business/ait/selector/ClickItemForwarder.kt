/*
 * Wraps a member-click callback in a named function object that passes each bean straight through
 * to it.
 */
package com.netease.nim.uikit.business.ait.selector

import com.netease.nim.uikit.business.session.activity.vm.ListBean

/** ComposeMemberItem actionClickItem 转发包装。 */
internal class ClickItemForwarder(
    private val actionClickItem: (ListBean) -> Unit,
) : (ListBean) -> Unit {
    override fun invoke(bean: ListBean) = actionClickItem(bean)
}
