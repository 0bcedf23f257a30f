/*
 * Hosts the UpdateRedDot composable inside a FrameLayout so XML layouts can place it like a normal
 * view.
 */
package com.alleno.prototype.widget.compose

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.alleno.prototype.R

class UpdateRedDot4View(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    init {
        ComposeView(context).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                UpdateRedDot()
            }

            id = R.id.cv_update_red_dot
        }.let(this::addView)
    }
}
