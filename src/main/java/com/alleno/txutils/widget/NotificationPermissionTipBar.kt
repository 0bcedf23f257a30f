/*
 * Draws a one-row Compose banner with a button that opens the system page for the app's
 * notification settings and a close button. Whether anything is drawn is decided on each
 * composition from two inputs: a remembered closed flag and the current result of
 * NotificationManagerCompat.areNotificationsEnabled.
 */
package com.alleno.txutils.widget

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat

/**
 * Tip bar shown while the app's notifications are turned off. "去开启" opens the system
 * notification settings of the app; the close button hides the bar until it is composed again.
 */
@Composable
fun NotificationPermissionTipBar() {
    val context = LocalContext.current
    // Held with remember only, so it is not saved anywhere; setting it recomposes this function,
    // which then takes the early return below.
    var closed by remember { mutableStateOf(false) }
    // Returning before Row emits nothing, so the bar takes no space in its parent.
    if (closed || NotificationManagerCompat.from(context).areNotificationsEnabled()) {
        return
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.secondaryContainer)
            .padding(start = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "通知权限未开启，可能收不到新消息提醒",
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSecondaryContainer
        )
        TextButton(onClick = {
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            } else {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(android.net.Uri.fromParts("package", context.packageName, null))
            }
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }) {
            Text("去开启")
        }
        IconButton(onClick = { closed = true }, content = ComposableSingletonsNotificationPermissionTipBarKt.closeIcon)
    }
}
