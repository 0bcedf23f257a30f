/*
 * Click callback that stores the chosen config item in shared dialog state, then sets the flag
 * that shows the dialog.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.runtime.MutableState
import com.alleno.txutils.network.model.APPConfigParam

internal class DialogItemSelected(
  private val dialogInfo: MutableState<APPConfigParam>,
  private val openDialog: MutableState<Boolean>
) : Function1<APPConfigParam, Unit> {
  public override fun invoke(item: APPConfigParam) {
    dialogInfo.value = item
    openDialog.value = true
  }
}
