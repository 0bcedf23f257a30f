/*
 * Theme choices, each with a fixed Int code from 0 to 2.
 */
package com.alleno.txutils.ui.theme

enum class ThemeMode(val mode: Int) {
    Light(0),
    Dark(1),
    WithSystem(2)

}
