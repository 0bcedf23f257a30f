/*
 * Holds home-screen state for observers: the tab sections, the selected tab index and a
 * treat-state bean. Tabs are shown first from the MessageDataEx cache, then refreshed through
 * SectionApi. The section callback writes the cache and, only when no cache was shown, the
 * LiveData. Treat state is fetched through PhraseManager at construction (only when WORK_STATE is
 * set) and on demand by status; a nonzero code or missing data clears it to null. Construction
 * also records whether notifications are disabled, and section requests are kept so onCleared can
 * cancel them.
 */
package com.alleno.prototype.module.main.vm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.Utils
import session.BooleanConstants
import com.alleno.prototype.network.callback.LoadingCallback
import com.alleno.txutils.ktx.showCenterToast
import com.alleno.txutils.network.exception.TxException
import com.alleno.txutils.network.manager.PhraseManager
import com.alleno.txutils.network.model.HttpResultNew
import com.alleno.txutils.network.model.SetTreatStateBean
import com.alleno.txutils.util.JsonUtils
import com.alleno.txutils.util.putDataStore
import com.netease.nim.uikit.business.model.SectionBean
import com.netease.nim.uikit.utils.MessageDataEx
import app.network.adapter.CancelableCall
import app.contacts.section.ListUtils
import app.contacts.section.SectionApi
import kotlinx.coroutines.launch

class VMHomeActivity : ViewModel() {

    /**
     * Log tag shared with SectionListCallback, which reads it through its activity reference.
     */
    private val tag = VMHomeActivity::class.java.simpleName

    /**
     * Every section call from loadTabs is appended and none is removed, so all are cancelled
     * together in onCleared.
     */
    private val pendingRequests = ArrayList<CancelableCall<Any>>()//需要取消的网络请求

    val tabIndex: MutableLiveData<Int> = MutableLiveData()

    val sections: MutableLiveData<MutableList<SectionBean>> = MutableLiveData()

    /**
     * Writable only inside this class and its nested callbacks; observers get the read-only
     * treatState view.
     */
    private val mutableTreatState: MutableLiveData<SetTreatStateBean?> = MutableLiveData()
    val treatState: LiveData<SetTreatStateBean?> = mutableTreatState

    init {
        // Stores true under the tip-bar key when notifications are disabled; the write runs in
        // viewModelScope, so it is cancelled if the model is cleared first.
        viewModelScope.launch {
            Utils.getApp().putDataStore(
                "showNotificationPermissionTipBar",
                !NotificationUtils.areNotificationsEnabled()
            )
        }

        fetchTreatState()
    }

    private fun fetchTreatState() {
        // Skipped unless BooleanConstants.WORK_STATE is true, in which case treatState is never
        // set here.
        if (!BooleanConstants.WORK_STATE) return
        PhraseManager.getTreatState(
            "",
            object : LoadingCallback<HttpResultNew<SetTreatStateBean>>() {
                override fun onSuccess(result: HttpResultNew<SetTreatStateBean>) {
                    // A nonzero code or missing data is handled as an error, which sets treatState
                    // to null.
                    if (result.code != 0 || result.data == null) {
                        onError(TxException(result.message))
                    } else {
                        mutableTreatState.value = result.data
                    }
                }

                override fun onError(e: TxException?) {
                    mutableTreatState.value = null
                }
            })
    }

    /**
     * 加载tab
     */
    fun loadTabs(context: Context?) {
        LogUtils.wTag(tag, "开始加载")
        val cachedList = MessageDataEx.getTabInfoBeanList()//获取缓存中的
        val listHaving = ListUtils.getInstance().hasItems(cachedList)//是否有缓存
        if (listHaving) {
            sections.value = cachedList
            LogUtils.wTag(tag, "读取缓存" + JsonUtils.toJson(cachedList))
        }
        // With cached tabs already shown, null is passed as the callback's context, so the request
        // runs without the loading context; otherwise the caller's context is used.
        val loadingContext = if (listHaving) null else context
        val call =
            SectionApi.fetchSections(SectionListCallback(listHaving, this@VMHomeActivity, context, loadingContext))
        pendingRequests.add(call)
    }

    fun fetchTreatStateByStatus(context: Context, status: String) {
        PhraseManager.getTreatState(status,
            TreatStateCallback(
                context, this
            ))
    }

    fun setTabIndex(index: Int) {
        // postValue lets this be called off the main thread; observers see only the latest of
        // several quick posts.
        tabIndex.postValue(index)
    }

    /**
     * tab 数据
     */
    private class SectionListCallback(
        private val cached: Boolean,//是否有缓存
        private val activity: VMHomeActivity,
        private val context: Context?,
        loadingContext: Context?
    ) : LoadingCallback<HttpResultNew<MutableList<SectionBean>?>?>(loadingContext) {

        override fun onSuccess(hrn: HttpResultNew<MutableList<SectionBean>?>?) {
            // A null response or nonzero code is routed to onError, which never replaces tabs
            // already shown from the cache.
            if (hrn == null || hrn.code != 0) {
                onError(TxException(hrn?.message))
                return
            }
            var data = hrn.data //返回数据

            //没有数据加入默认数据
            val hasData = ListUtils.getInstance().hasItems(data)
            // Example: a null or empty list becomes a one-element list holding the default
            // section, so the published tab list is never empty.
            if (!hasData) {
                data = mutableListOf()
                data.add(ListUtils.getInstance().defaultSection())
            }

            // When cached tabs are already on screen, fresh data only updates the cache and shows
            // on the next load. The cache is updated first: the view's setup reads it.
            MessageDataEx.setTabInfoBeanList(context, data) //更新缓存
            if (!cached) {
                activity.sections.value = data!! //更新视图
            }
            LogUtils.wTag(activity.tag, "更新缓存" + JsonUtils.toJson(data))
        }

        /**
         * Without cached tabs, shows and caches just the default section; cached tabs are kept.
         */
        override fun onError(e: TxException) {
            val data = mutableListOf<SectionBean>()

            //没有数据加入默认数据
            val listUtils = ListUtils.getInstance()
            data.add(listUtils.defaultSection())

            if (!cached) {
                activity.sections.value = data
            }

            if (!cached) MessageDataEx.setTabInfoBeanList(context, data) //更新缓存

            LogUtils.wTag(activity.tag, "更新缓存" + JsonUtils.toJson(data))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels every section request ever issued by loadTabs; treat-state requests are not
        // tracked and are not cancelled here.
        pendingRequests.forEach {//清除请求
            it.cancel()
        }
    }

    /**
     * Handles on-demand treat-state lookups; unlike the constructor's callback, its errors also
     * show a centered toast.
     */
    private class TreatStateCallback(context: Context, private val activity: VMHomeActivity) :
        LoadingCallback<HttpResultNew<SetTreatStateBean?>>(context) {

        public override fun onSuccess(result: HttpResultNew<SetTreatStateBean?>) {
            if (result.code != 0 || result.data == null) {
                onError(TxException(result.message))
            } else {
                activity.mutableTreatState.value = result.data
            }
        }

        public override fun onError(e: TxException?) {
            activity.mutableTreatState.value = null
            // The toast appears only when both the exception and its detailMessage are non-null;
            // treat state is cleared either way.
            if (e != null) {
                val detailMessage = e.detailMessage
                if (detailMessage != null) {
                    detailMessage.showCenterToast()
                }
            }
        }
    }
}
