/*
 * Shows a small red badge that fades in and out, tied to the connected value in the view model
 * held by ImStatusHolder.
 */
package com.alleno.prototype.widget.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.contacts.section.ImStatusHolder

@Composable
fun UpdateRedDot(modifier: Modifier = Modifier) {
    // The state is null when either the view model or its connected data is absent, so it is never
    // observed in that case.
    val connectedState = ImStatusHolder.viewModel?.connected?.observeAsState()
    // A null state or a value not yet emitted counts as false, which keeps the dot hidden.
    val connected = connectedState?.value ?: false
    AnimatedVisibility(
        visible = connected,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // An empty Badge forced to 8 dp works as a plain dot, with no count inside.
        Badge(
            modifier = modifier.size(8.dp),
            containerColor = Color.Red
        )
    }
}
