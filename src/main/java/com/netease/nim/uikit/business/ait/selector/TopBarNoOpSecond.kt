/*
 * A separate stateless singleton with the same do-nothing invoke as the first.
 */
package com.netease.nim.uikit.business.ait.selector

/** ComposeTopBar 的第二个默认回调（空操作）。 */
internal object TopBarNoOpSecond : () -> Unit {
    override fun invoke() = Unit
}
