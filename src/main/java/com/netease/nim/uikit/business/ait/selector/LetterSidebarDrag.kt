/*
 * Turns vertical drag positions on the letter sidebar into letter selections, reporting only when
 * the touched letter changes.
 */
package com.netease.nim.uikit.business.ait.selector

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

/**
 * 字母侧边栏拖动 lambda 包装：按触点纵坐标换算字母下标，
 * 下标变化时回调 [onLetterSelected]。
 */
internal class LetterSidebarDrag(
    private val pointerInputScope: PointerInputScope,
    private val letters: List<String>,
    private val lastIndex: Ref.IntRef,
    private val onLetterSelected: (String) -> Unit,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        // Each letter gets an equal slice of the sidebar height. With height 260 and 26 letters,
        // each slice is 10, so y = 35 maps to index 3. Positions above or below the bar are held
        // to the first or last letter.
        val index = (change.position.y / (pointerInputScope.size.height.toFloat() / letters.size)).toInt()
            .coerceAtMost(letters.lastIndex)
            .coerceAtLeast(0)
        // lastIndex persists across calls, so repeated moves within one slice fire no callback.
        if (lastIndex.element != index) {
            onLetterSelected(letters[index])
            lastIndex.element = index
        }
    }
}
