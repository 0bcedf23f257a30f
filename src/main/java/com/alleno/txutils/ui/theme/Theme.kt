package com.alleno.txutils.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import com.alleno.txutils.R
import com.alleno.txutils.util.getDataStore
import com.alleno.txutils.util.getDataStoreSync
import com.blankj.utilcode.util.Utils

/**
 * DataStore key of the theme setting; VMSettingTheme writes the same key.
 */
private const val THEME_MODE_KEY = "themeMode"

/**
 * The stored ThemeMode.mode, read once and blocking; WithSystem when nothing is stored.
 */
fun getStoredMode(): Int = Utils.getApp().getDataStoreSync(THEME_MODE_KEY, ThemeMode.WithSystem.mode)

/**
 * The theme setting as it is stored, following later changes. WithSystem is returned as it is,
 * not resolved to Light or Dark.
 */
@Composable
fun currentThemeMode(): ThemeMode {
    val flow = remember { Utils.getApp().getDataStore(THEME_MODE_KEY, ThemeMode.WithSystem.mode) }
    val initial = remember { getStoredMode() }
    val mode by flow.collectAsState(initial = initial)
    return ThemeMode.values().firstOrNull { it.mode == mode } ?: ThemeMode.WithSystem
}

/**
 * MaterialTheme in dark colours for Dark, or for WithSystem while the system is dark; light
 * colours with the app's primary colour otherwise.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val mode = currentThemeMode()
    val dark = mode == ThemeMode.Dark || (mode == ThemeMode.WithSystem && isSystemInDarkTheme())
    val colorScheme = if (dark) {
        darkColorScheme()
    } else {
        lightColorScheme(primary = colorResource(id = R.color.tx_colorPrimary))
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
