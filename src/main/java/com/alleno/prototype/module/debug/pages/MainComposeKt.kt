/*
 * Renders a debug home screen with three parts: a switch in the top bar that animates the
 * background between two theme container colours, a card with a draggable radial highlight, and a
 * tappable list of configurations collected from the view model. Tapping an entry stores it and
 * opens a dialog with its name and value, and every dialog action just clears the flag. Selection
 * and dialog visibility are remembered state inside MainCompose, so ConfigListView only reports
 * clicks through its callback.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.alleno.prototype.module.debug.vm.ViewModelKt
import com.alleno.prototype.widget.compose.CusAlertDialog
import com.alleno.prototype.widget.compose.watermark
import com.alleno.txutils.network.model.APPConfigParam
import com.alleno.txutils.widget.compose.CusTopAppBar

/**
 * Shows a header row, a divider and the item count, then one clickable row per config.
 */
@Composable
private fun ConfigListView(
    modifier: Modifier = Modifier,
    configList: List<APPConfigParam>,
    vm: ViewModelKt = viewModel(),
    onItemClick: (config: APPConfigParam) -> Unit = {}
) {
    // The lifecycle state is read during composition and is not observed, so the header shows the
    // state as of the last recomposition.
    val lifecycleOwner = LocalLifecycleOwner.current
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        item {
            Text(text = "${vm.javaClass.simpleName}: ${lifecycleOwner.lifecycle.currentState}")
        }
        item { HorizontalDivider() }
        item { Text(text = "${configList.size}") }
        // Rows are keyed by name, and LazyColumn requires unique keys, so two configs with the
        // same name would make it throw.
        items(
            configList,
            key = { config -> config.name }
        ) { config ->
            Text(
                text = "${config.name}",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(config) }
            )
        }
    }
}

@Composable
fun MainCompose(viewModel: ViewModelKt = viewModel(), modifier: Modifier = Modifier) {
    // Held with remember, so the switch position survives recomposition but is not saved across
    // activity recreation.
    var enablePrimaryColor by remember { mutableStateOf(false) }
    var backgroundColor = if (enablePrimaryColor) {
        MaterialTheme.colorScheme.primaryContainer
    } else {
        MaterialTheme.colorScheme.secondaryContainer
    }
    // The chosen target colour is replaced by its animated value, so flipping the switch fades the
    // Scaffold background instead of jumping.
    backgroundColor = animateColorAsState(backgroundColor, label = "").value
    Scaffold(
        topBar = {
            CusTopAppBar(title = "首页", actions = {
                Switch(
                    checked = enablePrimaryColor,
                    onCheckedChange = { enablePrimaryColor = it }
                )
            })
        },
        containerColor = backgroundColor
    ) { innerPadding ->
        val configList = viewModel.configs.collectAsState(ArrayList())
        var showDialog by remember { mutableStateOf(false) }
        // This empty config is only a placeholder, because the dialog cannot open until a click
        // has replaced it.
        var selectedConfig by remember { mutableStateOf(APPConfigParam()) }
        // The highlight centre is kept in the card's local pixel coordinates.
        var dragOffset by remember { mutableStateOf(Offset.Zero) }
        var modifier = Modifier.padding(innerPadding)
        modifier = modifier.watermark("123456789")
        Column(
            modifier = modifier
        ) {
            Card(
                modifier = Modifier
                    .height(200.dp)
                    .fillMaxWidth()
                    .padding(10.dp)
                    .pointerInput("dragging") {
                        // Drag deltas are added with no clamping, so the highlight can leave the
                        // card; for a 400×200 px card starting at (200,100), a drag of (30,−20)
                        // moves it to (230,80).
                        detectDragGestures { _, dragAmount ->
                            dragOffset += dragAmount
                        }
                    }
                    .onSizeChanged {
                        // Runs on first layout and on every resize, recentering the highlight and
                        // discarding any drag offset.
                        dragOffset = Offset(it.width / 2f, it.height / 2f)
                    }
                    .drawWithContent {
                        // Radial highlight that follows the drag position
                        val gradient = Brush.radialGradient(
                            colors = listOf(
                                Color(0xFFB1E5F2),
                                Color(0xFF2A7F94),
                                Color(0xFF1F5562)
                            ),
                            center = dragOffset,
                            radius = 80f
                        )
                        // Content is drawn before the circle so the highlight sits on top; the
                        // gradient and circle share the centre and the 80 px radius, so the
                        // colours run from light at the centre to dark at the rim.
                        drawContent()
                        drawCircle(gradient, radius = 80f, center = dragOffset)
                    }
            ) {

            }
            // The click handler sets the selected config before the dialog flag, so the dialog's
            // first frame already shows the tapped entry.
            ConfigListView(Modifier, configList.value, onItemClick = {
                selectedConfig = it
                showDialog = true
            })
            // The dialog exists only while the flag is true, and each of its three handlers closes
            // it by clearing that flag.
            if (showDialog) {
                CusAlertDialog(
                    onDismissRequest = { showDialog = false },
                    title = "提示",
                    content = "${selectedConfig.name}\n${selectedConfig.value}",
                    leftButtonText = "取消",
                    leftButtonOnClick = { showDialog = false },
                    rightButtonText = "确定",
                    rightButtonOnClick = { showDialog = false })
            }
        }
    }
}
