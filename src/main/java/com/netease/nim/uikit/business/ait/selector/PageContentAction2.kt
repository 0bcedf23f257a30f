/*
 * A private function object that does nothing when it is invoked.
 */
package com.netease.nim.uikit.business.ait.selector

private object PageContentAction2 : () -> Unit {
    override fun invoke() {
    }

}
