/*
 * Snackbar slot whose invoke ignores the SnackbarData it receives and renders CusSnackBar from the
 * stored host state instead.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

private class FunComposeSnackBarSlot(
    private val snackBarHostState: SnackbarHostState
) {
    @Composable
    operator fun invoke(it: SnackbarData) {
        CusSnackBar(snackBarHostState)
    }
}
