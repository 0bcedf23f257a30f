/*
 * Each slot is a composable lambda stored in an object, so the menu reuses the same lambda
 * instances on every recomposition instead of building new ones. The menu button's icon has a
 * content description, while the item icons pass null because each item's text already labels it.
 */
package com.alleno.prototype.module.debug.pages

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The fixed slots of MainComposeTopBarContent: the menu button's icon and the three menu items'
 * texts and icons.
 */
internal object MainComposeSingletons {
    val navIcon: @Composable () -> Unit = { Icon(Icons.Outlined.MoreVert, contentDescription = "菜单") }
    val dropdownItem1Text: @Composable () -> Unit = { Text("编辑") }
    val dropdownItem1Icon: @Composable () -> Unit = { Icon(Icons.Outlined.Edit, contentDescription = null) }
    val dropdownItem2Text: @Composable () -> Unit = { Text("主题色") }
    val dropdownItem2Icon: @Composable () -> Unit = { Icon(Icons.Outlined.Settings, contentDescription = null) }
    val dropdownItem3Text: @Composable () -> Unit = { Text("反馈") }
    val dropdownItem3Icon: @Composable () -> Unit = { Icon(Icons.Outlined.Email, contentDescription = null) }
    /**
     * The trailing slot of the third item shows text, not an icon.
     */
    val dropdownItem3TrailingIcon: @Composable () -> Unit = { Text("F11") }
}
