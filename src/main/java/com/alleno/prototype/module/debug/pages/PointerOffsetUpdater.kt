/*
 * Size-change callback that sets the shared offset to the centre of the new size; for example,
 * 200×100 px gives Offset(100, 50).
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

internal class PointerOffsetUpdater(private val pointerOffset: MutableState<Offset>) : Function1<IntSize, Unit> {
  public override fun invoke(it: IntSize) {
    pointerOffset.value = Offset(it.width / 2f, it.height / 2f)
  }
}
