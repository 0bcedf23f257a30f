/*
 * Draw-with-content callback that paints the node's own content and then overlays a rounded
 * rectangle covering the whole draw area. The overlay is filled with a radial gradient centred on
 * the shared pointer offset.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

internal class DrawGlowGradient(private val pointerOffset: MutableState<Offset>) : Function1<ContentDrawScope, Unit> {
  public override fun invoke(scope: ContentDrawScope) {
    // Content is drawn first so the gradient lands on top of it instead of being hidden
    // underneath.
    scope.drawContent()
    // The gradient is transparent at the centre and reaches black at an 80 dp radius, converted to
    // pixels with the scope's density; past that radius the default clamp keeps it black.
    val gradient = Brush.radialGradient(listOf<Color>(Color.Transparent, Color.Black),
        pointerOffset.value, with(scope)  {
      80.dp.toPx()
    })
    scope.drawRoundRect(brush=gradient, cornerRadius=CornerRadius(with(scope)  {
      10.dp.toPx()
    }))
  }
}
