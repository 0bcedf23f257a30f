/*
 * Mutable holder pairing a tab's label text with its unread count.
 */
package com.alleno.prototype.widget.compose

data class CusTabBean(
    var unread: Int,
    var text: String
)
