/*
 * Fixed, fully opaque ARGB colour constants for the theme. Many names share one value. A few are
 * true aliases of another constant; the rest repeat the literal separately, so editing one does
 * not change its twins.
 */
package com.alleno.txutils.ui.theme

import androidx.compose.ui.graphics.Color

val grayDark = Color(0xFF329BCC)
/**
 * darkSurface references grayDark, and darkBase references darkSurface, so changing grayDark
 * changes all three.
 */
val darkSurface = grayDark

val white = Color(0xFFFFFFFF)
val lightBlue = Color(0xFFC4E7FF)

val deepTeal = Color(0xFF001E2D)
val slateGray = Color(0xFF4E616D)
val surfaceWhite = Color(0xFFFFFFFF)

val palePink = Color(0xFFF6F8FE)
val green = Color(0xFF0A1E28)
val mediumGray = Color(0xFF615A7C)
val backgroundWhite = Color(0xFFFFFFFF)
val lavender = Color(0xFFE7DEFF)
val forestGreen = Color(0xFF1D1736)
val lightGray = Color(0xFFBA1A1A)
val peach = Color(0xFFFFDAD6)
val cardWhite = Color(0xFFFFFFFF)
val steelBlue = Color(0xFF410002)
val iceBlue = Color(0xFFFBFCFF)
val navyBlue = Color(0xFF191C1E)
val paleCyan = Color(0xFFFBFCFF)
/**
 * navyBlue, navyBlueAlt, navy, navyAlt and navyThird each repeat 0xFF191C1E as separate literals,
 * so a change must be made in each one.
 */
val navyBlueAlt = Color(0xFF191C1E)
val softRose = Color(0xFFDDE3EA)
val slate = Color(0xFF41484D)
val mistGray = Color(0xFF71787E)
val ivory = Color(0xFFF0F1F3)
val charcoal = Color(0xFF2E3133)
val periwinkle = Color(0xFF7DD0FF)
val black = Color(0xFF000000)
val midnight = Color(0xFF00658B)
val lilac = Color(0xFFC0C7CD)
/**
 * black, ink, jet, blackAlt and blackThird each hold their own 0xFF000000 literal.
 */
val ink = Color(0xFF000000)
val jet = Color(0xFF000000)
val darkBase = darkSurface
val deepGreen = Color(0xFF00344A)
val emerald = Color(0xFF004C69)
val paleBlue = Color(0xFFC4E7FF)
val pearl = Color(0xFFB6C9D7)
val oliveDark = Color(0xFF20333E)
val graphite = Color(0xFF374955)
val blush = Color(0xFFD1E5F4)
val dust = Color(0xFFCBC1E9)
val moss = Color(0xFF322C4C)
val ash = Color(0xFF494264)
/**
 * Repeats lavender's literal rather than referencing lavender.
 */
val lavenderAlt = Color(0xFFE7DEFF)
val apricot = Color(0xFFFFB4AB)
val fog = Color(0xFF93000A)
val stone = Color(0xFF690005)
val peachAlt = Color(0xFFFFDAD6)
val navy = Color(0xFF191C1E)
val sand = Color(0xFFE1E2E5)
val navyAlt = Color(0xFF191C1E)
/**
 * sand, sandAlt and sandThird share 0xFFE1E2E5, and midnight and midnightAlt share 0xFF00658B,
 * each written out separately.
 */
val sandAlt = Color(0xFFE1E2E5)
val slateAlt = Color(0xFF41484D)
val lilacAlt = Color(0xFFC0C7CD)
val taupe = Color(0xFF8B9297)
val navyThird = Color(0xFF191C1E)
val sandThird = Color(0xFFE1E2E5)
val midnightAlt = Color(0xFF00658B)
val blackAlt = Color(0xFF000000)
val periwinkleAlt = Color(0xFF7DD0FF)
val slateThird = Color(0xFF41484D)
val blackThird = Color(0xFF000000)
