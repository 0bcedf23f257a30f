/*
 * Holds one composable lambda that draws the about screen's top bar with the title "关于".
 */
package com.alleno.prototype

import androidx.compose.runtime.Composable
import com.alleno.txutils.widget.compose.CusTopAppBar

object ComposableSingletonsAboutActivityComposeKt {
    val aboutTopBarContent: @Composable () -> Unit = {
        CusTopAppBar("关于")
    }
}
