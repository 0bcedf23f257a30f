/*
 * Lists the two screen placements a positioned dialog supports.
 */
package com.alleno.txutils.base.dialog

enum class DialogPos{
    Center,Bottom
}
