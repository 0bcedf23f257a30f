/*
 * Dismiss callback that clears the shared open flag; calling it again leaves it false.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.runtime.MutableState

internal class DismissDialogThird(private val openDialog: MutableState<Boolean>) : Function0<Unit> {
  public override fun invoke() {
    openDialog.value = false
  }
}
