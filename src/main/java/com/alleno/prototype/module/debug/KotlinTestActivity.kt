/*
 * A debug screen that exercises Kotlin and Jetpack features: ViewModel-backed LiveData and
 * StateFlow observers, a coroutine flow pipeline, a Room-backed list of config rows, animated
 * visibility changes, a verification-code dialog, DataStore reads and writes, and a shortcut to
 * notification settings. Most of the UI is built in code inside initView, which appends buttons
 * and views to binding.llContainer in a fixed order that sets their on-screen order. Each button
 * delegates to a local function declared just before it. The binding is assigned only in
 * getViewByBinding, so that must run before initView touches any view.
 */
package com.alleno.prototype.module.debug


import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.LogUtils
import com.alleno.prototype.R
import com.alleno.prototype.common.base.BaseTitleActivity
import com.alleno.prototype.databinding.ActivityKotlinTestBinding
import com.alleno.prototype.module.debug.vm.ViewModelKt
import com.alleno.txutils.db.room.RoomDb
import com.alleno.txutils.db.room.model.ConfigBean
import com.alleno.txutils.ktx.fromJson
import com.alleno.txutils.ktx.setVisibilityAnim
import com.alleno.txutils.ktx.showTipDialog
import com.alleno.txutils.safe.widget.VerifyCodeDialog
import com.alleno.txutils.util.JsonUtils
import com.alleno.txutils.util.PermissionRequester
import com.alleno.txutils.util.dataStore
import com.alleno.txutils.util.putDataStoreSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class KotlinTestActivity : BaseTitleActivity() {
    /**
     * Assigned only in getViewByBinding; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityKotlinTestBinding

    /**
     * Assigned at the start of initView, before any observer that reads it is registered.
     */
    private lateinit var viewModel: ViewModelKt

    override fun getViewByBinding(): ViewBinding {
        // Inflates the generated binding and keeps it so initView can reach the layout's views.
        binding = ActivityKotlinTestBinding.inflate(layoutInflater)
        return binding
    }

    override fun initData() {
    }

    // Simulates a slow remote request
    private suspend fun getRemoteData(): String = withContext(Dispatchers.IO) {
        LogUtils.wTag("xc", "网络请求-开始")
        // Suspends for four seconds on the IO dispatcher without blocking a thread, then returns
        // "remote data" to the caller's context.
        delay(4000)
        "remote data"
    }

    override fun initView() {
        // Scoped to this activity, so the same ViewModel instance survives configuration changes.
        viewModel = ViewModelProvider(this)[ViewModelKt::class.java]
        binding.btTest.setOnClickListener {
            val null1: String? = null
            // A null String? interpolates as the text "null".
            LogUtils.wTag("null safe", "$null1")

            val array = listOf("0", "1", "2")
            // Generic arguments are erased at runtime, so only the List part is checked; with this
            // static type the check is always true.
            LogUtils.wTag("null safe", array is List<String>)

            val uri = Uri.parse("123")
            // "123" has no scheme, so scheme is null and the safe call logs null instead of
            // throwing.
            LogUtils.wTag("null safe", uri.scheme?.lowercase())
        }

        // The observer is tied to this activity's lifecycle, so the label updates only while the
        // screen is active.
        viewModel.liveData.observe(this) {
            (binding.tvLiveData).text = "liveData $it"
        }

        lifecycleScope.launch {
            // A StateFlow never completes, so this collection runs until lifecycleScope is
            // cancelled.
            viewModel.stateFlow.collect { binding.tvFlowData.text = "flow $it" }
        }

        val context = this

        binding.btTestXc.setOnClickListener { view: View ->
            lifecycleScope.launch {
                // The emitter and map run in one coroutine on Default, so each item waits for the
                // previous square to finish. The timeline is 1 at 1s, computed at 3s, then 4 at 6s
                // and 9 at 9s. Buffer lets the collector log on the main side without holding up
                // the upstream.
                flow {
                    for (i in listOf(1, 2, 3)) {
                        delay(1000)
                        emit(i)
                    }
                }.map {
                    val result = it * it
                    delay(2000)
                    LogUtils.wTag("xc", "计算 $result")
                    result
                }.flowOn(Dispatchers.Default)
                    .buffer()
                    .collect { LogUtils.wTag("xc", "显示 $it") }
            }
        }

        fun onAddClick(view: View) {
            // Does nothing while counter has no value; otherwise it increments the current value
            // by one.
            viewModel.counter.value?.let {
                viewModel.counter.value = it + 1
            }
        }

        binding.btAdd.setOnClickListener { view: View -> onAddClick(view) }

        // Keeps the add button's text in step with the counter, so each click shows the new count.
        viewModel.counter.observe(this) {
            (binding.btAdd).text = it.toString()
        }

        // Holds one TextView per stored config row and is rebuilt on every emission from getAll.
        val llRoomConfig = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
        }
        // init
        var appConfigList: List<ConfigBean> = ArrayList()
        binding.llContainer.addView(llRoomConfig)

        val configBeanDao = RoomDb.getDatabase().getAppConfigDao()

        fun onInsertClick(view: View) {
            val list = ArrayList<ConfigBean>()
            "{\"id\":null,\"name\":\"name-0\",\"value\":\"value-0\",\"extra\":\"extra-0\"}".fromJson(ConfigBean::class.java)?.let { list.add(it) }
            for (i in 0..2) {
                list.add(ConfigBean(i.toString(), i.toString(), i.toString()))
            }
            // StringUtils.isEmpty is true for null or "", so only beans with a non-empty id reach
            // insertAll.
            configBeanDao.insertAll(list.filter { !StringUtils.isEmpty(it.id) })
        }

        fun onDeleteAllClick(view: View) {
            configBeanDao.deleteAll()
        }

        fun onTestRoomClick(view: View) {
            val daoConfig = RoomDb.getDatabase().getConfigDao()
            // Queries a different DAO from getAppConfigDao and logs the result as JSON.
            LogUtils.wTag("app-config", "结束查找：" + JsonUtils.toJson(daoConfig.query("a")))
        }

        // Each emission replaces the whole list; views are cleared first so rows are never
        // duplicated.
        configBeanDao.getAll().observe(this) { list: List<ConfigBean> ->
            appConfigList = list
            LogUtils.wTag("room", list.size)
            llRoomConfig.removeAllViews()
            list.forEach {
                val textView = TextView(context).apply {
                    text = "${it.name}\n${it.value}"
                    // layoutParams exist only after addView below, so the margin change is posted
                    // to run later.
                    post {
                        // Inside a vertical LinearLayout the params are LinearLayout.LayoutParams,
                        // which extend MarginLayoutParams, so this cast holds.
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        // Margins are raw pixels, 10 on every side, not dp.
                        params.setMargins(10, 10, 10, 10)
                        layoutParams = params
                    }
                }
                llRoomConfig.addView(textView)
            }
        }

        val btInsert = Button(this).apply {
            text = "+"
            setOnClickListener { view: View -> onInsertClick(view) }
        }
        // Added after llRoomConfig, so the insert button appears below the row list.
        binding.llContainer.addView(btInsert)

        val btDelete = Button(this).apply {
            text = "-"
            setOnClickListener { view: View -> onDeleteAllClick(view) }
        }
        binding.llContainer.addView(btDelete)

        val btQuery = Button(this).apply {
            text = "test room"
            setOnClickListener { view: View -> onTestRoomClick(view) }
        }
        binding.llContainer.addView(btQuery)

        val ivLogo = ImageFilterView(this).apply {
            // ivLogo is the shared target of the three visibility buttons that follow.
            setImageResource(R.mipmap.logo)
        }
        binding.llContainer.addView(ivLogo)

        fun onGoneClick(view: View) {
            ivLogo.setVisibilityAnim(View.GONE)
        }
        Button(this).apply {
            text = "View动画-GONE"
            setOnClickListener { view: View -> onGoneClick(view) }
        }.apply {
            binding.llContainer.addView(this)
        }

        fun onInvisibleClick(view: View) {
            ivLogo.setVisibilityAnim(View.INVISIBLE)
        }
        Button(this).apply {
            text = "View动画-INVISIBLE"
            setOnClickListener { view: View -> onInvisibleClick(view) }
        }.apply {
            binding.llContainer.addView(this)
        }

        fun onVisibleClick(view: View) {
            ivLogo.setVisibilityAnim(View.VISIBLE)
        }
        Button(this).apply {
            text = "View动画-VISIBLE"
            setOnClickListener { view: View -> onVisibleClick(view) }
        }.apply {
            binding.llContainer.addView(this)
        }

        fun onVerifyCodeClick(view: View) {
            // Uses a fixed phone number; the confirm callback shows the entered code in a tip
            // dialog.
            VerifyCodeDialog("13800000000")
                .setOnConfirmClick { _, code ->
                    code.showTipDialog()
                }
                .showWithCancelable(false)
        }
        Button(this).apply {
            text = "图形验证码弹框"
            setOnClickListener { view: View -> onVerifyCodeClick(view) }
        }.apply {
            binding.llContainer.addView(this)
        }

        // Collects DataStore continuously, so tvContent refreshes on every change to the store,
        // not just once.
        fun launchDataStoreRead(key: String, defValue: Any, tvContent: TextView) {
            context.lifecycleScope.launch {
                context.dataStore
                    .data
                    .map { preferences ->
                        try {
                            // The runtime type of defValue picks the preference key type; "--"
                            // selects a string key, and a missing value falls back to defValue.
                            when (defValue) {
                                is String -> preferences[stringPreferencesKey(key)] ?: defValue
                                is Int -> preferences[intPreferencesKey(key)] ?: defValue
                                is Boolean -> preferences[booleanPreferencesKey(key)] ?: defValue
                                is Double -> preferences[doublePreferencesKey(key)] ?: defValue
                                is Float -> preferences[floatPreferencesKey(key)] ?: defValue
                                is Long -> preferences[longPreferencesKey(key)] ?: defValue
                                else -> defValue
                            } as String
                        } catch (e: Exception) {
                            LogUtils.eTag("datastore", "key=$key defValue=$defValue\n${e.message}")
                            defValue as String
                        }
                    }
                    .collect { tvContent.text = it }
            }
        }

        val tvDataStoreRead = TextView(this).apply {
            // Posting defers the read until the view's message queue runs, after the TextView has
            // been added below.
            post { launchDataStoreRead("time-0", "--", this) }
        }
        binding.llContainer.addView(tvDataStoreRead)

        fun onDataStoreReadClick(key: String, defValue: Any, context: Context) {
            // Builds the same mapping as launchDataStoreRead but is consumed once, not collected.
            val readTimeFlow: Flow<String> = context.dataStore
                .data
                .map { preferences ->
                    try {
                        when (defValue) {
                            is String -> preferences[stringPreferencesKey(key)] ?: defValue
                            is Int -> preferences[intPreferencesKey(key)] ?: defValue
                            is Boolean -> preferences[booleanPreferencesKey(key)] ?: defValue
                            is Double -> preferences[doublePreferencesKey(key)] ?: defValue
                            is Float -> preferences[floatPreferencesKey(key)] ?: defValue
                            is Long -> preferences[longPreferencesKey(key)] ?: defValue
                            else -> defValue
                        } as String
                    } catch (e: Exception) {
                        LogUtils.eTag("datastore", "key=$key defValue=$defValue\n${e.message}")
                        defValue as String
                    }
                }

            // first() takes a single value, and runBlocking holds the calling main thread until
            // DataStore supplies it.
            LogUtils.wTag("datastore", "dataStoreRead=${runBlocking { readTimeFlow.first() }}")
        }
        Button(this).apply {
            text = "dataStoreRead"
            setOnClickListener { view: View -> onDataStoreReadClick("time-0", "--", context) }
        }.apply {
            binding.llContainer.addView(this)
        }

        fun onDataStoreWriteClick(key: String, context: Context) {
            // TimeUtils.getNowString formats the current time; it is stored under the same
            // "time-0" key that both read paths use.
            val timeStr = TimeUtils.getNowString()
            LogUtils.wTag("datastore", "dataStoreWrite=$timeStr")
            context.putDataStoreSync(key, timeStr)
        }
        Button(this).apply {
            text = "dataStoreWrite"
            setOnClickListener { view: View -> onDataStoreWriteClick("time-0", context) }
        }.apply {
            binding.llContainer.addView(this)
        }

        fun onNotificationSettingsClick(view: View) {
            // Opens the system notification settings through PermissionRequester.
            PermissionRequester.openNotificationSettings()
        }
        Button(this).apply {
            text = "打开通知设置"
            setOnClickListener { view: View -> onNotificationSettingsClick(view) }
        }.apply {
            binding.llContainer.addView(this)
        }

    }

    /**
     * Suppresses the lint warning about setting hard-coded text on a TextView.
     */
    @SuppressLint("SetTextI18n")
    override fun setTitleName(titleName: TextView) {
        titleName.text = "KotlinTest"
    }

    companion object {
        /**
         * Lets Java callers use KotlinTestActivity.start(context) without going through Companion.
         */
        @JvmStatic
        fun start(context: Context) {
            // No FLAG_ACTIVITY_NEW_TASK is added, so callers should pass an Activity context.
            val intent = Intent(context, KotlinTestActivity::class.java)
            context.startActivity(intent)
        }
    }
}
