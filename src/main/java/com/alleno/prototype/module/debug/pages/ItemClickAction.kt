/*
 * Zero-argument callback that binds one config parameter to a click handler and passes it on when
 * invoked.
 */
package com.alleno.prototype.module.debug.pages

import com.alleno.txutils.network.model.APPConfigParam

internal class ItemClickAction(
    private val onItemClick: (APPConfigParam) -> Unit,
    private val item: APPConfigParam,
) : () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
