/*
 * Shows a placeholder snackbar with indefinite duration; the call suspends until it is dismissed,
 * such as by CusSnackBarDismiss.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

private suspend fun showIndefiniteSnackbar(snackBarHostState: SnackbarHostState) {
    snackBarHostState.showSnackbar(
        message = "--",
        duration = SnackbarDuration.Indefinite
    )
}
