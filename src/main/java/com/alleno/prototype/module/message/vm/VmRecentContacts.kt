/*
 * Keeps an in-memory copy of the NIM recent-contact list, sorts it with pinned sessions first and
 * then newest first, marks @ messages in team sessions, and publishes the result through LiveData.
 * The init block registers SDK and UIKit observers and loads the list at once. Change events call
 * loadRecentList, which debounces, queries the SDK through a callback bridged to a coroutine,
 * replaces `session`, requests missing team info and then calls notifyRecentList. The public
 * actions change the SDK and `session` directly and notify without delay. onCleared unregisters
 * the same observer instances.
 */
package com.alleno.prototype.module.message.vm


import com.blankj.utilcode.util.CollectionUtils
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver
import com.netease.nim.uikit.api.model.user.UserInfoObserver
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper
import com.netease.nim.uikit.common.CommonUtil
import com.netease.nim.uikit.impl.NimUIKitImpl
import com.netease.nim.uikit.utils.ImHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Observers registered in init are removed in onCleared, and every coroutine runs in
 * viewModelScope, so pending loads and notifies are cancelled when the ViewModel is cleared.
 */
class VmRecentContacts : ViewModel() {

    companion object

    private val TAG: String = "VmRecentContacts";

    /**
     * Receives a sorted copy of `session`, never `session` itself. It is written with postValue
     * because notifyRecentList runs on Dispatchers.Default.
     */
    private val recentContactsLD = MutableLiveData<List<RecentContact>?>();
    val recentContactsLiveData: LiveData<List<RecentContact>?> = recentContactsLD

    /**
     * Written with `.value`, so each write must happen on the main thread: in loadRecentList, in
     * the clear actions, and after their withContext blocks return.
     */
    private val loadingLD = MutableLiveData<Boolean?>();
    val loadingLiveData: LiveData<Boolean?> = loadingLD

    /**
     * The master list. It is read on Dispatchers.Default by notify and the clear actions while
     * loadRecentList replaces it on the main thread, so a copy-on-write list gives each iteration
     * a stable snapshot.
     */
    private val session = CopyOnWriteArrayList<RecentContact>()
    /**
     * Each field holds the latest job so a new request can cancel the pending one. This
     * cancellation is what makes the 500 ms delays act as a debounce.
     */
    private var loadJob: Job? = null
    private var notifyJob: Job? = null

    /**
     * The observers are kept as fields so the same instance is passed with register true and with
     * register false. A fresh lambda passed on unregister would not match the registered one.
     */
    private val recentContactObserver = Observer<List<RecentContact>> { onRecentContactsChanged(it) }
    private val receiveMessageObserver = Observer<List<IMMessage>> { onReceiveMessages(it) }
    private val recentContactDeletedObserver = Observer<RecentContact> { onRecentContactDeleted(it) }
    private val teamDataChangedObserver = RecentContactsTeamDataObserver()
    private val teamMemberDataChangedObserver = RecentContactsTeamMemberObserver()
    private val contactChangedObserver = RecentContactsContactObserver()
    private val userInfoObserver = UserInfoObserver { onUserInfoChanged(it) }
    private val onlineStateChangeObserver = OnlineStateChangeObserver { onOnlineStateChanged(it) }
    private val msgStatusObserver = Observer<IMMessage> { onMsgStatus(it) }
    private val loginSyncStatusObserver = Observer<LoginSyncStatus> { onLoginSyncStatus(it) }
    private val dataReadyObserver = Observer<Void> { onDataReady(it) }
    private val teamMembersSyncObserver = Observer<Boolean> { onLoginSyncTeamMembersComplete(it) }

    /**
     * Observers are registered before the first load, so a change during the initial query
     * schedules another reload.
     */
    init {
        registerObservers(true);
        loadRecentListImmediately();
    }

    private fun loadRecentListImmediately() {
        loadRecentList(true);
    }

    /**
     * With now false the job waits 500 ms first, and every call cancels the previous job. For
     * example, three events 100 ms apart leave only the last job alive, and its query starts 500
     * ms after the third event.
     */
    private fun loadRecentList(now: Boolean = false) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            if (!now) delay(500)
            loadingLD.value = true;
            val beginTime = TimeUtils.getNowMills();
            // A null callback result becomes an empty list, so a failed query empties the shown
            // list.
            val list = queryRecentContacts() ?: arrayListOf();
            LogUtils.wTag(
                TAG,
                "vm loadRecentList: ${list.size}个 cost：${TimeUtils.getNowMills() - beginTime} ms"
            )
            session.clear();
            session.addAll(list);
            // Team lookups are requested before the list is published.
            fetchTeamData(list);
            // `now` is passed through, so a debounced load also waits another 500 ms in notify.
            // The list therefore appears about one second after an event, while the init load
            // shows with no delay.
            notifyRecentList(now)
            loadingLD.value = false;
        }
    }

    /**
     * Works on a copy so that sorting and @ marking never reorder `session`. Cancelling the
     * previous job merges bursts of status changes into one post.
     */
    private fun notifyRecentList(now: Boolean = false) {
        notifyJob?.cancel();
        notifyJob = viewModelScope.launch {
            withContext(context = Dispatchers.Default) {
                if (!now) delay(500)
                try {
                    var data = session.toMutableList()
                    sortRecentContacts(data)
                    data.forEach {
                        if (it.sessionType == SessionTypeEnum.Team) {
                            // markAitMessages makes blocking SDK queries for each team contact
                            // with unread messages. That is acceptable here only because this
                            // block runs on Dispatchers.Default.
                            markAitMessages(it);
                        }
                    }
                    recentContactsLD.postValue(data)
                } catch (e: Exception) {
                    // If anything throws, nothing is posted and the previous list stays visible.
                    LogUtils.wTag("im-filter", e.message)
                }
            }
        }
    }

    /**
     * The same flag is passed to every subscription, so the call in init and the call in onCleared
     * pair up one for one.
     */
    private fun registerObservers(register: Boolean) {

        // 监听最近联系人列表变化
        val serviceObserve = NIMClient.getService(MsgServiceObserve::class.java)

        // 监听最近联系人数据库变化，包括新增、更新、删除。
        serviceObserve.observeRecentContact(
            recentContactObserver,
            register
        )
        // 监听接收消息
        serviceObserve.observeReceiveMessage(
            receiveMessageObserver, register
        )
        // 监听最近联系人删除
        serviceObserve.observeRecentContactDeleted(
            recentContactDeletedObserver,
            register
        )
        // 群数据变更观察者 监听解散群和主动离开群
        NimUIKit.getTeamChangedObservable()
            .registerTeamDataChangedObserver(teamDataChangedObserver, register)

        // 群数据成员观察者  监听群成员数据变化
        NimUIKit.getTeamChangedObservable()
            .registerTeamMemberDataChangedObserver(teamMemberDataChangedObserver, register)

        // 好友联系人变更观察者
        NimUIKit.getContactChangedObservable().registerObserver(contactChangedObserver, register)

        // 用户资料变更观察者
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register)

        // 注册在线状态监听
        if (NimUIKitImpl.enableOnlineState()) {
            // Registered only when online state is enabled. The same check guards the unregister
            // call, so the pair stays balanced.
            NimUIKitImpl.getOnlineStateChangeObservable()
                .registerOnlineStateChangeListeners(onlineStateChangeObserver, register)
        }
        // 监听消息状态（成功、失败、已读、附件状态等）
        NIMClient.getService(MsgServiceObserve::class.java).observeMsgStatus(
            msgStatusObserver, register
        )

        // 登录数据同步状态监听
        NIMClient.getService(AuthServiceObserver::class.java)
            .observeLoginSyncDataStatus(
                loginSyncStatusObserver, register
            )
        // This observer and the team-members sync observer only log; neither reloads the list.
        NIMClient.getService(AuthServiceObserver::class.java).observeDataReady(
            dataReadyObserver, register
        )
        NIMClient.getService(AuthServiceObserver::class.java)
            .observeLoginSyncTeamMembersCompleteResult(
                teamMembersSyncObserver, register
            )

    }

    /**
     * Finds the contact whose latest message id equals the message uuid and updates its status in
     * place on the shared object. Status changes for messages that are not a session's latest are
     * ignored.
     */
    private fun onMsgStatus(message: IMMessage) {
        try {
            val recentContact: RecentContact? = session.find { recentContact ->
                TextUtils.equals(
                    recentContact.recentMessageId,
                    message.uuid
                )
            }
            recentContact?.let {
                recentContact.msgStatus = message.status
                // A debounced notify, so a burst of status updates leads to one re-sort.
                notifyRecentList()
            }
        } catch (e: Exception) {
            LogUtils.wTag("im-filter", e.message)
        }
    }

    /**
     * Logs only; no sync state triggers a reload.
     */
    private fun onLoginSyncStatus(loginSyncStatus: LoginSyncStatus) {
        when (loginSyncStatus) {
            LoginSyncStatus.NO_BEGIN -> {
                LogUtils.eTag(
                    "im-sdk", "监听数据同步状态-未开始同步"
                )
            }
            LoginSyncStatus.BEGIN_SYNC -> {
                LogUtils.eTag(
                    "im-sdk", "监听数据同步状态-开始同步（正在同步）"
                )
            }
            LoginSyncStatus.SYNC_COMPLETED -> {
                LogUtils.eTag(
                    "im-sdk", "监听数据同步状态-同步完成。SDK 数据库已完成更新"
                )
            }
        }
    }

    private fun onDataReady(v: Void?) {
        LogUtils.eTag(
            "im-sdk",
            "监听数据同步状态-数据准备完成的通知"
        )
    }

    private fun onLoginSyncTeamMembersComplete(b: Boolean?) {
        LogUtils.eTag(
            "im-sdk",
            "监听数据同步状态-登录后的群组成员数据同步回调，监听登录后的数据同步状态。$b"
        )
    }

    /**
     * The changed list is not used; any change causes a full requery.
     */
    private fun onRecentContactsChanged(list: List<RecentContact>?) {
        loadRecentList()
    }

    private fun onReceiveMessages(msgs: List<IMMessage?>?) {

    }

    private fun onRecentContactDeleted(recentContact: RecentContact?) {
        loadRecentList()
    }

    private fun onUserInfoChanged(accounts: List<String>?) {

    }

    /**
     * Any online state change reloads and re-sorts the whole list.
     */
    private fun onOnlineStateChanged(accounts: Set<String>) {
        loadRecentList()
    }

    private fun sortRecentContacts(list: MutableList<RecentContact>) {
        try {
            if (list.isEmpty()) {
                return
            }

            // Bit 0 of `tag` is the pin flag. With A having tag 1 and time 100 and B having tag 0
            // and time 200, sticky is 1, so A sorts first. If both are unpinned with times 300 and
            // 200, the difference is 100, so the comparator returns −1 and 300 sorts first. Only
            // the sign is returned, so the Long difference never has to fit in an Int.
            list.sortWith { o1: RecentContact, o2: RecentContact ->
                // 先比较置顶tag
                val sticky =
                    (o1.tag and 1L) - (o2.tag and 1L)
                if (sticky != 0L) {
                    return@sortWith if (sticky > 0) -1 else 1
                } else {
                    val time = o1.time - o2.time
                    return@sortWith if (time == 0L) 0 else if (time > 0) -1 else 1
                }
            }
        } catch (e: Exception) {
            LogUtils.wTag("im-filter", e.message)
        }
    }

    /**
     * 标记群会话未读消息中的 @ 消息
     */
    private fun markAitMessages(recentContact: RecentContact?) {
        // Returns early for null, for non-team sessions, and for sessions with no unread messages.
        if (recentContact == null) {
            return
        }
        if (recentContact.sessionType != SessionTypeEnum.Team) {
            return
        }
        val unreadCount: Int =
            recentContact.unreadCount
        if (unreadCount <= 0) {
            return
        }
        val uuids: MutableList<String> =
            ArrayList(1)
        // Looks up the session's latest message by its recentMessageId.
        uuids.add(recentContact.recentMessageId)
        val messages =
            NIMClient.getService(MsgService::class.java).queryMessageListByUuidBlock(uuids)
        if (CollectionUtils.isEmpty(messages)) {
            return
        }
        val lastMsg: IMMessage = messages.get(0)
        // Fetches up to unreadCount − 1 messages in the older direction from the latest message.
        // The latest message is then put at index 0, so with unreadCount 5 up to five messages are
        // checked: the latest and four before it.
        val unreadMsgs: MutableList<IMMessage>? =
            NIMClient.getService(MsgService::class.java).queryMessageListExBlock(
                lastMsg,
                QueryDirectionEnum.QUERY_OLD,
                unreadCount
                    .minus(1),
                false
            )
        if (unreadMsgs != null) {
            unreadMsgs.add(0, lastMsg)
            // The set is created only when an @ message is found, so setRecentContactAited is
            // called only if at least one exists.
            var accounts: HashSet<IMMessage>? = null
            for (message in unreadMsgs) {
                if (TeamMemberAitHelper.isAitMessage(message)) {
                    if (accounts == null) {
                        accounts = HashSet<IMMessage>()
                    }
                    accounts.add(message)
                }
            }
            if (accounts != null) {
                TeamMemberAitHelper.setRecentContactAited(recentContact, accounts)
            }
        }
    }


    /**
     * Collects ids of team sessions whose team is not returned by the provider or has an empty
     * name, and passes them to ImHelper.searchTeams. Exceptions are swallowed so the load still
     * continues.
     */
    private suspend fun fetchTeamData(recentContacts: List<RecentContact>) {
        try {
            val teamRecents = recentContacts.toList().filter { it.sessionType == SessionTypeEnum.Team }
            val teamIds = teamRecents
                .mapNotNull { recent ->
                    val team: Team? = NimUIKit.getTeamProvider().getTeamById(recent.contactId)
                    if (team == null || TextUtils.isEmpty(team.name)) {
                        recent.contactId
                    } else {
                        null
                    }
                }
            if (teamIds.isNotEmpty()) {
                ImHelper.searchTeams(teamIds)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 普通查询最近列表
     */
    private suspend fun queryRecentContacts(): List<RecentContact>? =
        withContext(Dispatchers.IO) {
            // Bridges the SDK callback into the coroutine. It resumes with `result` whatever the
            // code, so a failure leads to null or whatever list the callback gives.
            suspendCancellableCoroutine { continuation ->
                NIMClient.getService(MsgService::class.java).queryRecentContacts()
                    .setCallback(object :
                        RequestCallbackWrapper<List<RecentContact>>() {
                        override fun onResult(
                            code: Int,
                            result: List<RecentContact>?,
                            exception: Throwable?
                        ) {
                            continuation.resume(result)
                        }
                    })
            }
        }

    class RecentContactsTeamDataObserver : TeamDataChangedObserver {
        override fun onUpdateTeams(teams: MutableList<Team>?) {}

        /**
         * For a removed team, deletes its recent contact and clears its chat history in the SDK.
         */
        override fun onRemoveTeam(team: Team?) {
            if (team != null) {
                NIMClient.getService(MsgService::class.java)
                    .deleteRecentContact2(team.id, SessionTypeEnum.Team)
                NIMClient.getService(MsgService::class.java)
                    .clearChattingHistory(team.id, SessionTypeEnum.Team)
            }
        }
    }

    class RecentContactsTeamMemberObserver : TeamMemberDataChangedObserver {
        override fun onUpdateTeamMember(members: MutableList<TeamMember>?) {

        }

        override fun onRemoveTeamMember(members: MutableList<TeamMember>?) {

        }
    }

    class RecentContactsContactObserver : ContactChangedObserver {
        override fun onAddedOrUpdatedFriends(account: MutableList<String>?) {
        }

        override fun onDeletedFriends(account: MutableList<String>?) {
        }

        override fun onAddUserToBlackList(account: MutableList<String>?) {
        }

        override fun onRemoveUserFromBlackList(account: MutableList<String>?) {
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Uses the same observer fields as in init, so every subscription made there is removed
        // here.
        registerObservers(false);
    }

    /**
     * 清除早于指定天数的最近联系人
     */
    fun clearRecentListOlderThan(days: Int) {
        // The loading flag is set before the launch so the UI sees it at once.
        loadingLD.value = true;
        // The Long literal makes the multiplication Long, so a large `days` value does not
        // overflow Int. For example, 7 days gives 604,800,000 ms before now.
        var expiredMills = TimeUtils.getNowMills() - days * 86400000L
        viewModelScope.launch {
            withContext(context = Dispatchers.Default) {
                try {
                    val needDeleteLists: List<RecentContact> =
                        session.toList().filter { it.time < expiredMills }
                    if (needDeleteLists.isNotEmpty()) {
                        for (recent in needDeleteLists) {
                            NIMClient.getService(MsgService::class.java).deleteRecentContact(recent)
                        }
                        // `session` is pruned locally rather than reloaded, and the removal
                        // matches the deleted entries.
                        session.removeAll(needDeleteLists.toSet());
                    }
                } catch (e: Exception) {
                    LogUtils.eTag(TAG, "actionClearRecentList error: ${e.message}")
                }
            }
            // Runs on the main thread after withContext returns, then re-sorts and posts without
            // delay.
            notifyRecentList(true);
            loadingLD.value = false;
        }
    }

    /**
     * 清空最近联系人列表
     */
    fun clearRecentListAll() {
        loadingLD.value = true;
        viewModelScope.launch {
            withContext(context = Dispatchers.Default) {
                try {
                    // Iterates over a snapshot. If a delete throws, session.clear is skipped and
                    // the remaining entries stay shown.
                    for (recent in session.toList()) {
                        NIMClient.getService(MsgService::class.java).deleteRecentContact(recent)
                    }
                    session.clear();
                } catch (_: Exception) {
                }
            }
            notifyRecentList(true);
            loadingLD.value = false;
        }
    }

    /**
     * 清空所有未读
     */
    fun clearUnreadRecentListAll() {
        loadingLD.value = true;
        viewModelScope.launch {
            withContext(context = Dispatchers.Default) {
                // Neither `session` nor notifyRecentList is touched here; only the loading flag
                // brackets the call.
                NIMClient.getService(MsgService::class.java).clearAllUnreadCount();
            }
            loadingLD.value = false;
        }
    }

    /**
     * 删除最近联系人
     */
    fun deleteRecentContact2(recent: RecentContact) {
        // 删除 sdk 消息最近联系人 & 清空该会话的消息历史记录
        NIMClient.getService(MsgService::class.java).deleteRecentContact(recent)
        // After deleting the recent contact and clearing its history in the SDK, the entry is
        // removed from `session` and the list is re-posted without delay.
        NIMClient.getService(MsgService::class.java)
            .clearChattingHistory(recent.contactId, recent.sessionType)
        session.remove(recent);
        notifyRecentList(true);
    }

    /**
     * 置顶最近联系人
     */
    fun toggleRecentContactTop(recent: RecentContact) {
        // Flips bit 1L of `tag`, the same bit the comparator reads as pinned, and updateRecent
        // stores the change. The posted list holds the same objects as `session`, so when `recent`
        // comes from that list, the immediate notify re-sorts with the new tag.
        if (CommonUtil.isTagSet(recent, 1L)) {
            CommonUtil.removeTag(recent, 1L)
        } else {
            CommonUtil.addTag(recent, 1L)
        }
        // 更新此最近联系人
        NIMClient.getService(MsgService::class.java).updateRecent(recent)
        // 刷新界面
        notifyRecentList(true);
    }

}
