/*
 * Fills a top app bar's row with an icon button that opens a drop-down menu of three items, with a
 * divider before the third. The open flag is remembered locally and set back to false only by
 * onDismissRequest. The second item flips the caller-owned enablePrimaryColor state, which
 * recomposes whatever reads it. Text and icon slots come from MainComposeSingletons.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

@Composable
internal fun MainComposeTopBarContent(cusTopAppBar: RowScope, enablePrimaryColor: MutableState<Boolean>) {
  // whether the drop down menu is open
  var expanded by remember { mutableStateOf(false) }

  // opens the drop down menu
  IconButton (onClick = { expanded = true }, content = MainComposeSingletons.navIcon)

  // drop down menu
  DropdownMenu(
    expanded = expanded,
    onDismissRequest = { expanded = false },
    modifier = Modifier.background(color = MaterialTheme.colorScheme.surface).fillMaxWidth(),
  ) {
    DropdownMenuItem(
      text = MainComposeSingletons.dropdownItem1Text,
      onClick = {},
      leadingIcon = MainComposeSingletons.dropdownItem1Icon,
    )
    // Each click inverts the shared flag, false to true and then back to false, and leaves the
    // menu open because expanded is not reset here.
    DropdownMenuItem(
      text = MainComposeSingletons.dropdownItem2Text,
      onClick = { enablePrimaryColor.value = !enablePrimaryColor.value },
      leadingIcon = MainComposeSingletons.dropdownItem2Icon,
    )
    Divider()
    DropdownMenuItem(
      text = MainComposeSingletons.dropdownItem3Text,
      onClick = {},
      leadingIcon = MainComposeSingletons.dropdownItem3Icon,
      trailingIcon = MainComposeSingletons.dropdownItem3TrailingIcon,
    )
  }
}
