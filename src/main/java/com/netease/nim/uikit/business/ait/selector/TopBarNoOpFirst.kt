/*
 * A stateless singleton that takes no arguments and has no effect when invoked.
 */
package com.netease.nim.uikit.business.ait.selector

/** ComposeTopBar 的第一个默认回调（空操作）。 */
internal object TopBarNoOpFirst : () -> Unit {
    override fun invoke() = Unit
}
