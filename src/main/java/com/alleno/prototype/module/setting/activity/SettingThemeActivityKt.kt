/*
 * Holds a reusable composable lambda that draws the theme settings screen's top app bar.
 */
package com.alleno.prototype.module.setting.activity

import androidx.compose.runtime.Composable
import com.alleno.txutils.widget.compose.CusTopAppBar

/**
 *
 * 主题设置
 */
object SettingThemeActivityKt {
    val themeBarLambda = @Composable {
        CusTopAppBar(title = "主题")
    }
}
