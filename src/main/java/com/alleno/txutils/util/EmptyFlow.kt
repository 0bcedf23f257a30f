/*
 * A Flow of Any whose collect returns at once without emitting, so collectors finish immediately.
 */
package com.alleno.txutils.util

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmptyFlow : Flow<Any> {

    // Emits nothing.
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Any>) {
    }
}
