/*
 * Adds a Modifier that draws a text watermark as a rotated grid of repeated copies, then draws the
 * element's own content over it. It uses composed so that the text measurer can be remembered
 * within composition.
 */
package com.alleno.prototype.widget.compose

import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Modifier

fun Modifier.watermark(text: String, color: Color = Color.LightGray): Modifier = composed {
    val measurer = rememberTextMeasurer()
    val textStyle = TextStyle(
        color = color,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default
    )
    // Half the font size per character, with the font size as the floor: "ABCD" at 14 gives 28,
    // while "A" gives 7, raised to 14.
    val textSize = (textStyle.fontSize.value * text.length / 2).coerceAtLeast(textStyle.fontSize.value)
    val space = 6
    drawWithContent {
        // Tile the text rotated by -45 degrees until the grid leaves the drawing area, then draw the content on top.
        for (row in 0..100) {
            for (col in 0..100) {
                // Each copy sits textSize times 6 from the last, so 28 gives a 168 pixel step on
                // both axes.
                val x = row * textSize * space
                val y = textSize * col * space
                // The break leaves only the column loop, and every row up to 100 is still checked.
                if (x <= size.width && y <= size.height) {
                    withTransform({
                        translate(x + textSize, y + textSize * 3)
                        rotate(-45f, Offset(0f, 0f))
                    }) {
                        drawText(measurer, text, style = textStyle)
                    }
                } else break
            }
        }
        // Drawing the content last places it above the watermark.
        drawContent()
    }
}
