/*
 * Wraps a Compose tab bar in a FrameLayout so XML layouts can host it. Callers feed tab items
 * through itemsShow and receive the chosen index through onSelected.
 */
package com.alleno.prototype.widget.compose

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.MutableLiveData
import com.alleno.prototype.R

class CusTabLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    val itemsShow: MutableLiveData<List<CusTabBean>> = MutableLiveData()

    /**
     * The default does nothing, so taps are ignored until a caller assigns a handler.
     */
    var onSelected: (index: Int) -> Unit = {

    }

    init {
        ComposeView(context).apply {
            // The composition is disposed when the owning view tree's lifecycle is destroyed,
            // rather than when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The lambda reads the onSelected property on each tap, so a handler assigned
                // after init still receives the taps.
                CusTabLayoutContent(itemsShow) {
                    onSelected(it)
                }
            }

            id = R.id.cus_tab_layout
        }.let(this::addView)
    }
}
