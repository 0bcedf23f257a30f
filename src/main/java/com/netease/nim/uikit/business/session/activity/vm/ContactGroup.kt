/*
 * Pairs an optional index letter with the contacts filed under it.
 */
package com.netease.nim.uikit.business.session.activity.vm

data class ContactGroup(val letter: String?, val contacts: List<ListBean>)
