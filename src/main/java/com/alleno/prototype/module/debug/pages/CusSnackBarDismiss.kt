/*
 * Callback that dismisses the snackbar the host state currently shows; when none is showing,
 * nothing happens.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.material3.SnackbarHostState

private class CusSnackBarDismiss(
    private val snackBarHostState: SnackbarHostState
) : () -> Unit {
    override fun invoke() {
        snackBarHostState.currentSnackbarData?.dismiss()
    }
}
