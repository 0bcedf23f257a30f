package com.alleno.prototype.module.debug.pages

import androidx.compose.runtime.MutableState

/**
 * Reads and writes of the pages' remembered states, as the lifted lambdas (DragOffsetUpdater,
 * IndexStateCollector, loadData) call them.
 */
fun MutableState<Float>.readOffsetX(): Float = value

fun MutableState<Float>.writeOffsetX(offset: Float) {
    value = offset
}

fun MutableState<Float>.readOffsetY(): Float = value

fun MutableState<Float>.writeOffsetY(offset: Float) {
    value = offset
}

fun MutableState<String>.setTextState(text: String) {
    value = text
}

fun MutableState<Boolean>.setBooleanFlag(flag: Boolean) {
    value = flag
}

fun setListInfo(state: MutableState<String>, info: String) {
    state.value = info
}
