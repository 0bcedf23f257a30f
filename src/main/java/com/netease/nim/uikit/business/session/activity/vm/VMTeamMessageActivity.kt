/*
 * Keeps the state of a team member picker as LiveData: the visible list, the selected subset and a
 * single-select flag, plus a private full list that search works from. actionLoadList fills the
 * visible and full lists from the team provider callback. actionSearch then narrows the visible
 * list from the full list, and actionClickItem toggles a member's checked flag in both lists
 * before rebuilding the selection. actionCleared sets every list to null, so clicks and searches
 * change nothing until actionLoadList runs again.
 */
package com.netease.nim.uikit.business.session.activity.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alleno.txutils.util.PinyinHelper
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.team.helper.TeamHelper

class VMTeamMessageActivity : ViewModel() {
    /**
     * Public view of _singleSelectMode, assigned in init; it starts as true.
     */
    var singleSelectMode: LiveData<Boolean>
    private val _showMembers = MutableLiveData<List<ListBean>>(ArrayList())
    val showMembers: LiveData<List<ListBean>> = _showMembers
    /**
     * Unfiltered list that searches filter from and clicks keep in step; it is null after
     * actionCleared.
     */
    private var _showMembersAll: List<ListBean>? = emptyList()
    private val _showMembersSelected = MutableLiveData<List<ListBean>>(ArrayList())
    val showMembersSelected: LiveData<List<ListBean>> = _showMembersSelected
    private val _singleSelectMode = MutableLiveData(true)

    init {
        singleSelectMode = _singleSelectMode
    }

    fun actionChangeSelectMode() {
        // The !! expects a non-null value, and this class only ever assigns true or its negation.
        _singleSelectMode.value = !_singleSelectMode.value!!
    }

    fun actionCleared() {
        _singleSelectMode.value = true
        _showMembersAll = null
        _showMembersSelected.value = null
        _showMembers.value = null
    }

    /**
     * Toggles the row by account in both lists, because after a search they hold different
     * elements. For example, clicking "a" while filtered flips "a" in the visible list and in the
     * full list.
     */
    fun actionClickItem(account: String) {
        _showMembers.value = _showMembers.value?.map {
            if (account == it.account) it.copy(checked = !it.checked) else it
        }
        // 保存到 _showMembersAll
        _showMembersAll = _showMembersAll?.map {
            if (account == it.account) it.copy(checked = !it.checked) else it
        }
        // The selection is built from the full list, so checked members hidden by a search stay
        // selected.
        _showMembersSelected.value = _showMembersAll?.filter { it.checked }
    }

    fun actionLoadList(stTeamId: String?) {
        val contacts = ArrayList<ListBean>()
        // Results arrive in the callback. The lists are only replaced when the fetch succeeds with
        // a non-empty result; otherwise they keep their earlier values.
        NimUIKit.getTeamProvider().fetchTeamMemberList(stTeamId) { success, result, tag ->
            if (success && result != null && result.isNotEmpty()) {
                for (i in result) {
                    // Only the first member that is the current user, or whose account starts with
                    // "admin", is removed. The break ends the loop right after the list being
                    // iterated is changed.
                    if (i.account == NimUIKit.getAccount() || i.account.startsWith("admin")) {
                        result.remove(i)
                        break
                    }
                }
                if (result.isNotEmpty()) {
                    for (i in result) {
                        val contact = ListBean(i.tid, i.account, teamMember = i).apply {
                            this.account = i.account
                            this.name =
                                TeamHelper.getTeamMemberDisplayName(i.tid, i.account)
                            // The index letter is the uppercased first character of the name's
                            // pinyin, or "#" when there is none. For example, pinyin starting
                            // "zhang" gives "Z".
                            this.firstCharName = PinyinHelper.getInstance().toPinyin(this.name)
                                .firstOrNull()?.toString()?.uppercase() ?: "#"
                        }
                        contacts.add(contact)
                    }
                }
                // Both fields now point to the same list until a click or search replaces them.
                _showMembers.value = contacts
                _showMembersAll = contacts
            }
        }
    }

    fun actionSearch(input: String) {
        // Blank input restores the full list; other input filters the full list.
        if (input.isBlank()) {
            _showMembers.value = _showMembersAll
        } else {
            // The match is case-sensitive, and members with a null name never match.
            _showMembers.value = _showMembersAll?.filter {
                it.name?.contains(input) == true
            }
        }
    }
}
