/*
 * Stores the theme mode in DataStore under the "themeMode" key and exposes it as a flow of Int
 * values. setThemeMode writes mode.mode under that key, and themeFlow reads the same key back.
 */
package com.alleno.prototype.module.setting.vm

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.alleno.txutils.ui.theme.ThemeMode
import com.alleno.txutils.ui.theme.getStoredMode
import com.alleno.txutils.util.dataStore
import com.alleno.txutils.util.putDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class VMSettingTheme : ViewModel() {
    fun setThemeMode(mode: ThemeMode) {
        // Runs in viewModelScope, so the write is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch {
            Utils.getApp().putDataStore(
                "themeMode",
                mode.mode
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    val themeFlow: Flow<Int> = run {
        val key = "themeMode"
        // The runtime type of this default decides which typed preferences key is read, and it is
        // also the value emitted when the entry is absent.
        val defValue: Any? = getStoredMode()
        Utils.getApp().dataStore.data.map { preferences ->
            // Read with the key type matching the default; on failure log and fall back to the default
            try {
                // For an Int default, intPreferencesKey("themeMode") is read and its value is
                // emitted as is. The other branches cast to Int, and any exception there falls
                // into the catch.
                when (defValue) {
                    is String -> (preferences[stringPreferencesKey(key)] ?: defValue) as Int
                    is Int -> preferences[intPreferencesKey(key)] ?: defValue
                    is Boolean -> (preferences[booleanPreferencesKey(key)] ?: defValue) as Int
                    is Double -> (preferences[doublePreferencesKey(key)] ?: defValue) as Int
                    is Float -> (preferences[floatPreferencesKey(key)] ?: defValue) as Int
                    is Long -> (preferences[longPreferencesKey(key)] ?: defValue) as Int
                    else -> defValue
                }
            } catch (e: Exception) {
                // Logs the key, the default and the error, then emits the default for this element
                // rather than ending the flow.
                LogUtils.eTag("datastore", "key=$key defValue=$defValue\n${e.message}")
                defValue
            }
        } as Flow<Int>
    }
}
