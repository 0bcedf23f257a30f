package com.alleno.txutils.util

import kotlinx.coroutines.flow.FlowCollector

/**
 * Generic over T, so one class serves any flow whose values are not needed.
 */
class EmptyFlowCollector<T> : FlowCollector<T> {
    // Discards every emitted value.
    override suspend fun emit(value: T) {

    }
}
