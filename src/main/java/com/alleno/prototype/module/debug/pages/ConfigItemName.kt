/*
 * Function object mapping a config parameter to its name, returned typed as Any.
 */
package com.alleno.prototype.module.debug.pages

import com.alleno.txutils.network.model.APPConfigParam

internal object ConfigItemName : (APPConfigParam) -> Any {
    override fun invoke(it: APPConfigParam): Any {
        return it.name
    }
}
