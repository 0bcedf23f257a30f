/*
 * Collects each integer from a flow and passes it as text to setListInfo with the state.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

fun IndexStateCollector(state: MutableState<String>): FlowCollector<Int> = FlowCollector {
    setListInfo(state, it.toString())
}
