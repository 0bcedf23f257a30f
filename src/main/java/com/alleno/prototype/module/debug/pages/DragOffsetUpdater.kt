/*
 * Builds a drag callback that adds each drag delta to the X and Y offset states.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

fun DragOffsetUpdater(offsetX: MutableState<Float>, offsetY: MutableState<Float>): (PointerInputChange, Offset) -> Unit =
    { change, dragAmount ->
            change.consume()
            offsetX.writeOffsetX(offsetX.readOffsetX().plus(dragAmount.x))
            offsetY.writeOffsetY(offsetY.readOffsetY().plus(dragAmount.y))
        }
