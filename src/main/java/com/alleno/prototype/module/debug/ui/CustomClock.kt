/*
 * Draws an analog clock with hour, minute and second hands on a square canvas, with a digital time
 * readout below it. A Calendar snapshot held in Compose state is replaced about once a second by a
 * coroutine, and each replacement recomposes both the canvas and the text from the same snapshot.
 * Every hand uses the same steps: an angle in degrees clockwise from 12 is shifted by -90,
 * converted to radians and scaled by a radius inset from the canvas edge.
 */
package com.alleno.prototype.module.debug.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import java.util.Calendar
import java.util.Locale
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun CustomClock(modifier: Modifier = Modifier) {
    // Each tick stores a new Calendar whose time differs from the previous one, so the state
    // counts as changed and recomposition follows.
    var currentTime by remember { mutableStateOf(Calendar.getInstance()) }

    // The Unit key starts this loop once on entering composition; leaving composition cancels it
    // at the delay.
    LaunchedEffect(Unit) {
        while (true) {
            currentTime = Calendar.getInstance()
            delay(1000L)
        }
    }

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Canvas(modifier = modifier.size(100.dp)) {
            // Draw clock circle
            drawCircle(
                color = Color.LightGray,
                radius = size.minDimension / 2
            )

            // Angle 0 on the canvas points to 3 o'clock, so hand angles are shifted by 90 degrees to start at 12

            // Draw hour hand
            val hourAngle = (currentTime.get(Calendar.HOUR) + currentTime.get(Calendar.MINUTE) / 60f) * 30f
            // Canvas y grows downward, so positive angles turn clockwise. At 3:30, (3 + 0.5) * 30
            // = 105 degrees, shifted to 15, points just below 3 o'clock.
            val hourAngleRad = (hourAngle - 90) * PI / 180
            // The hour hand is inset most, so it is the shortest: on a 100dp canvas it is 50 - 30
            // = 20dp long.
            val hourRadius = size.minDimension / 2 - 30.dp.toPx()
            drawLine(
                color = Color.Red,
                start = center,
                end = Offset(
                    center.x + hourRadius * cos(hourAngleRad).toFloat(),
                    center.y + hourRadius * sin(hourAngleRad).toFloat()
                ),
                strokeWidth = 5.dp.toPx(),
                cap = StrokeCap.Round
            )

            // Draw minute hand
            val minuteAngle = (currentTime.get(Calendar.MINUTE) + currentTime.get(Calendar.SECOND) / 60f) * 6f
            // At 15 minutes 30 seconds, 15.5 * 6 = 93 degrees, so the hand creeps between minute
            // marks.
            val minuteAngleRad = (minuteAngle - 90) * PI / 180
            // On a 100dp canvas the minute hand is 35dp long.
            val minuteRadius = size.minDimension / 2 - 15.dp.toPx()
            drawLine(
                color = Color.Blue,
                start = center,
                end = Offset(
                    center.x + minuteRadius * cos(minuteAngleRad).toFloat(),
                    center.y + minuteRadius * sin(minuteAngleRad).toFloat()
                ),
                strokeWidth = 3.dp.toPx(),
                cap = StrokeCap.Round
            )

            // Draw second hand
            val secondAngle = currentTime.get(Calendar.SECOND) * 6f
            // Only whole seconds are used, so this hand jumps 6 degrees per tick. On a 100dp
            // canvas it is 40dp long.
            val secondAngleRad = (secondAngle - 90) * PI / 180
            val secondRadius = size.minDimension / 2 - 10.dp.toPx()
            drawLine(
                color = Color.Green,
                start = center,
                end = Offset(
                    center.x + secondRadius * cos(secondAngleRad).toFloat(),
                    center.y + secondRadius * sin(secondAngleRad).toFloat()
                ),
                strokeWidth = 1.dp.toPx(),
                cap = StrokeCap.Round
            )

            // Draw center point
            drawCircle(
                color = Color.White,
                radius = 5.dp.toPx()
            )
        }
        // Calendar.HOUR runs 0 to 11, so noon and midnight both show as 00, with no AM or PM
        // marker.
        Text(
            text = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                currentTime.get(Calendar.HOUR),
                currentTime.get(Calendar.MINUTE),
                currentTime.get(Calendar.SECOND)),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
