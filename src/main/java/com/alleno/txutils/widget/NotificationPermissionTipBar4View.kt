/*
 * Lets XML layouts show the Compose notification tip bar. It is a FrameLayout whose init adds one
 * ComposeView that renders the themed bar.
 */
package com.alleno.txutils.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.alleno.txutils.R

class NotificationPermissionTipBar4View(context: Context, attributeSet: AttributeSet?): FrameLayout(context, attributeSet) {
    init {
        val composeView = ComposeView(context)
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view is detached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent(ComposableSingletonsNotificationPermissionTipBarKt.themedNotificationTipBar)
        // The fixed id lets code find this ComposeView inside the layout.
        composeView.id = R.id.cv_notification_tip_bar
        addView(composeView)
    }
}
