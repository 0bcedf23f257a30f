/*
 * One selectable team member row, holding the team id, account, display name, uppercase index
 * letter, checked flag and source TeamMember.
 */
package com.netease.nim.uikit.business.session.activity.vm

import com.netease.nimlib.sdk.team.model.TeamMember

data class ListBean(
    val tid: String,
    var account: String,
    var name: String? = null,
    var firstCharName: String? = null,
    var checked: Boolean = false,
    var teamMember: TeamMember? = null,
)
