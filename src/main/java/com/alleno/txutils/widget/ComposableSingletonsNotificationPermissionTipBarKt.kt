/*
 * Holds composable lambdas as shared values. Four of them render NotificationPermissionTipBar, and
 * one of those four wraps it in AppTheme. The fifth draws a Close icon at half opacity, tinted
 * with the theme's onSurface color. Because the lambdas live in an object, callers can pass the
 * same instance each time instead of building a new one.
 */
package com.alleno.txutils.widget

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import com.alleno.txutils.ui.theme.AppTheme

internal object ComposableSingletonsNotificationPermissionTipBarKt {
  val notificationTipBarDefault: @Composable () -> Unit = @Composable {
    NotificationPermissionTipBar()
  }

  /**
   * NotificationPermissionTipBar4View uses this one, so the bar still gets the app theme when it
   * is hosted inside a View.
   */
  val themedNotificationTipBar: @Composable () -> Unit = @Composable {
    AppTheme {
      NotificationPermissionTipBar()
    }
  }

  val notificationTipBarSecond: @Composable () -> Unit = @Composable {
    NotificationPermissionTipBar()
  }

  val notificationTipBarThird: @Composable () -> Unit = @Composable {
    NotificationPermissionTipBar()
  }

  val closeIcon: @Composable () -> Unit = @Composable {
    Icon(imageVector = Icons.Outlined.Close, contentDescription = null, modifier = Modifier.alpha(0.5f), tint = MaterialTheme.colorScheme.onSurface)
  }
}
