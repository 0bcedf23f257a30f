/*
 * Adds each drag movement to a shared Offset state, so a composable that reads pointerOffset can
 * follow the pointer.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class PointerOffsetDragHandler(val pointerOffset: MutableState<Offset>) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures { _, dragAmount ->
            run {
                // Starting from (0,0), drags of (5,2) and then (3,-1) leave (8,1).
                pointerOffset.value += dragAmount
            }
        }
    }
}
