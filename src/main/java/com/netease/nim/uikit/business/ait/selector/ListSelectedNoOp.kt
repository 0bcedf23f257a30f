/*
 * A stateless singleton that takes no arguments and does nothing when invoked.
 */
package com.netease.nim.uikit.business.ait.selector

/** ComposeMemberListSelected 的默认回调（空操作）。 */
internal object ListSelectedNoOp : () -> Unit {
    override fun invoke() = Unit
}
