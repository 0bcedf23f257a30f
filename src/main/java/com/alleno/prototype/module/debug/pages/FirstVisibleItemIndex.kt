/*
 * Returns a lambda that reads the first visible item index each time it is called.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.foundation.lazy.LazyListState

fun FirstVisibleItemIndex(lazyListState: LazyListState): () -> Int = {
    lazyListState.firstVisibleItemIndex
}
