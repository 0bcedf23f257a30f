/*
 * Builds a dialog on the top activity whose content comes from the subclass through DialogLayout,
 * then places it by dialogPos. In onCreate the subclass supplies its view, the window or view is
 * sized for the chosen position, and only then is initView called. showDialog sets both cancel
 * flags together before showing.
 */
package com.alleno.txutils.base.dialog


import com.blankj.utilcode.util.ScreenUtils
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentDialog
import com.blankj.utilcode.util.ActivityUtils
import com.alleno.txutils.R
import kotlin.math.min

abstract class PositionDialog(var dialogPos: DialogPos = DialogPos.Center) :
    ComponentDialog(
        ActivityUtils.getTopActivity(), R.style.CornerDialog
    ), DialogLayout {

    init {
        // Requesting a window feature only works before content is set, so it runs at
        // construction, ahead of onCreate's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = getLayout()
        setContentView(layout)
        // Bottom stretches the window edge to edge with a slide animation; the view's own width is
        // left alone.
        if (DialogPos.Bottom == dialogPos) {
            val dialogWindow: Window? = window
            if (null != dialogWindow) {
                val lp = dialogWindow.attributes
                lp.windowAnimations = R.style.TxAnimBottom
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                dialogWindow.attributes = lp
            }
        } else {
            val layoutParams = layout.layoutParams
            // Width is 80% of the shorter screen side, so it is the same in portrait and
            // landscape, e.g. 1080x2400 gives 864 px.
            layoutParams.width = (min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) * 0.8).toInt()
            layout.layoutParams = layoutParams
        }


        // Runs after setContentView so the subclass can look up its child views.
        initView()

    }


    /**
     * true lets both back and an outside touch dismiss the dialog; false blocks both. JvmOverloads
     * gives Java callers a no-argument form.
     */
    @JvmOverloads
    fun showDialog(notAsk: Boolean = true) {
        setCancelable(notAsk)
        setCanceledOnTouchOutside(notAsk)
        show()

    }

}
