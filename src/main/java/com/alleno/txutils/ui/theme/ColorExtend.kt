/*
 * Theme-aware colours that can only be read inside composition. Each getter picks a dark or light
 * target from currentThemeMode() and animates towards it with animateColorAsState, so a theme
 * change fades instead of jumping. Only ThemeMode.Dark selects the dark value; Light and
 * WithSystem both take the light branch.
 */
package com.alleno.txutils.ui.theme

import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.alleno.txutils.R

val bgGray: Color
    @Composable
    get() {
        val mode = currentThemeMode()
        val toValue = if (mode == ThemeMode.Dark) {
            Color.Black
        } else {
            colorResource(id = R.color.bg_gray)
        }
        // Returns the current frame of the animation, so callers recompose on each step until the
        // target is reached.
        val value = animateColorAsState(
            targetValue = toValue,
            label = ""
        )
        return value.value
    }

val bgSettingItem: Color
    @Composable
    get() {
        val mode = currentThemeMode()
        // The else branch covers both Light and WithSystem.
        val toValue = when (mode) {
            ThemeMode.Dark -> {
                Color.DarkGray
            }

            else -> {
                Color.White
            }
        }
        val value = animateColorAsState(toValue, label = "")
        return value.value
    }

val text: Color
    @Composable
    get() {
        val mode = currentThemeMode()
        val toValue = if (mode == ThemeMode.Dark) {
            Color.White
        } else {
            colorResource(id = R.color.text_color)
        }
        val value = animateColorAsState(
            targetValue = toValue,
            label = ""
        )
        return value.value
    }
