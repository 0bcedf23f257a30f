/*
 * Supplies a stateless view-building function for AndroidView, and each call returns a new
 * MockView built from the given Context.
 */
package com.netease.nim.uikit.business.ait.selector

import android.content.Context
import androidx.constraintlayout.utils.widget.MockView

/** ComposeMemberItem 中 AndroidView 的工厂，创建一个 [MockView]。 */
internal object MockViewFactory : (Context) -> MockView {
    override fun invoke(context: Context): MockView = MockView(context)
}
