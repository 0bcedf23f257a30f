/*
 * Shows a screen with a top app bar and a single text label, drawn on a background color that
 * animates between two theme container colors according to a remembered dark flag.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel

import com.alleno.prototype.module.debug.vm.ViewModelKt

@OptIn(ExperimentalMaterial3Api::class)
@Composable()
fun ContactCompose(
    viewModel: ViewModelKt = viewModel(),
    modifier: Modifier = Modifier
) {
    // Kept across recompositions, and starting false, so the secondary container color is used at
    // first.
    var isDark by remember {
        mutableStateOf(false)
    }

    var bgColorValue = if (isDark) {
        MaterialTheme.colorScheme.primaryContainer
    } else {
        MaterialTheme.colorScheme.secondaryContainer
    }
    // Animates toward the chosen color each time bgColorValue changes, so flipping isDark fades
    // the background instead of jumping.
    val bgColor by animateColorAsState(bgColorValue, label = "")

    Scaffold(topBar ={ TopAppBar(title = { Text(text = "ContactCompose")}) },
        containerColor = bgColor,
        content = @Composable{ paddings ->

            Text(text = "ContactCompose",modifier = Modifier.padding(paddings))
        }
    )

}
