/*
 * Red circular dot that shows while a shared connection flag is true and hides when it is false.
 * It subscribes on attach and unsubscribes on detach through a stored removal lambda, so each
 * attach gets a fresh observer.
 */
package com.alleno.prototype.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.contacts.section.ImStatusHolder

class UpdateRedDotView : ImageFilterView {

    private var removeConnectedObserver: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // roundPercent 1 rounds the corners fully, turning the red square into a circle; both
        // constructors repeat this.
        setBackgroundColor(Color.RED)
        roundPercent = 1f
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setBackgroundColor(Color.RED)
        roundPercent = 1f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Needs a lifecycle owner in the view tree; without one, or without the view model, visibility
        // is never updated. Updates follow the owner's lifecycle.
        findViewTreeLifecycleOwner()?.let { o ->
            ImStatusHolder.viewModel?.connected?.let { live ->
                val observer = Observer<Boolean> {
                    visibility = if (it) View.VISIBLE else View.GONE
                }
                live.observe(o, observer)
                removeConnectedObserver = { live.removeObserver(observer) }
            }
        }


    }

    override fun onDetachedFromWindow() {
        // Removes the observer added on attach and clears the handle, so a later attach registers
        // a new one.
        removeConnectedObserver?.invoke()
        removeConnectedObserver = null
        super.onDetachedFromWindow()
    }
}
