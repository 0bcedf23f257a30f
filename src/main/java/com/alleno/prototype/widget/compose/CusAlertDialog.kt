/*
 * Shows a modal alert dialog in Compose with a title, a scrollable message and a bottom row of one
 * to three text buttons. The Dialog holds a full-size Box, which places a rounded card (a Column)
 * at contentAlignment. The card stacks the title, the message and the button row. The right button
 * is always shown, and the left and middle buttons appear only when their text is non-null.
 * Clicking a button only runs its callback, so the caller must close the dialog from that callback
 * or from onDismissRequest.
 */
package com.alleno.prototype.widget.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.alleno.prototype.R

/**
 * defaultPadding pads all four sides of the card, while the bottom-only paddings below add space
 * after the title, the message and the buttons.
 */
private val defaultPadding = PaddingValues(16.dp)
private val actionPadding = PaddingValues(bottom = 16.dp)
private val titlePadding = PaddingValues(bottom = 16.dp)
private val contentPadding = PaddingValues(bottom = 24.dp)
/**
 * These bound the card's width, and maxWidth is also reused below as the message's maximum height.
 */
private val minWidth = 280.dp
private val maxWidth = 560.dp

@Composable
fun CusAlertDialog(
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.Center,
    onDismissRequest: () -> Unit = {},
    title: String = "提示",
    content: String,
    leftButtonText: String? = null,
    leftButtonOnClick: () -> Unit = {},
    middleButtonText: String? = null,
    middleButtonOnClick: () -> Unit = {},
    rightButtonText: String = "确定",
    rightButtonOnClick: () -> Unit = {},
    properties: DialogProperties = DialogProperties()
) {
    // The Dialog calls onDismissRequest on back presses or outside taps, as far as properties
    // allow.
    Dialog(onDismissRequest = onDismissRequest, properties = properties) {
        // The caller's modifier goes on this full-size Box, not on the card, so it affects the
        // area the card is aligned within.
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = contentAlignment,
        ) {
            // clip comes before background so the colour follows the rounded corners, and padding
            // comes after background so the padded margin is also coloured.
            Column(
                modifier = Modifier
                    .sizeIn(minWidth = minWidth, maxWidth = maxWidth)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.def_corner_radius)))
                    .background(MaterialTheme.colorScheme.onPrimary)
                    .padding(defaultPadding),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = title, modifier = Modifier.padding(titlePadding))
                // sizeIn comes before verticalScroll, so the message is capped at 560dp and longer
                // text scrolls inside that height instead of pushing the buttons down.
                Text(text = content, modifier = Modifier
                    .padding(contentPadding)
                    .sizeIn(maxHeight = maxWidth)
                    .verticalScroll(rememberScrollState()))
                // Each shown button has weight 1f, so they share the width equally: two buttons
                // get half each, three get a third each.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Only null hides a button, so an empty string still shows an empty, clickable
                    // button.
                    if (leftButtonText != null) {
                        TextButton(
                            onClick = leftButtonOnClick,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                        ) {
                            Text(text = leftButtonText)
                        }
                    }
                    if (middleButtonText != null) {
                        TextButton(
                            onClick = middleButtonOnClick,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                        ) {
                            Text(text = middleButtonText)
                        }
                    }
                    TextButton(
                        onClick = rightButtonOnClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                    ) {
                        Text(text = rightButtonText)
                    }
                }
            }
        }
    }
}
