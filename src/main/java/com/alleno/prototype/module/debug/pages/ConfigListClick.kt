/*
 * A single shared object usable wherever an (APPConfigParam) -> Unit callback is expected.
 */
package com.alleno.prototype.module.debug.pages

import com.alleno.txutils.network.model.APPConfigParam

object ConfigListClick: (APPConfigParam) -> Unit {
    override fun invoke(p1: APPConfigParam) {

    }
}
