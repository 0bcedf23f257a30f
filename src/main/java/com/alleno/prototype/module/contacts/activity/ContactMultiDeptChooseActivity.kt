/*
 * Lets the user pick doctors from a department tree, one department level per activity instance,
 * and hands the choice back to the caller. readIntentExtras runs inside setTitleName and sets
 * sectionId, parentDept and isTopLevel. initView then builds the adapter, runs loadData to fill
 * originItems and displayItems from the Room daos, and wires checkboxes, select-all and confirm in
 * setupSelectView and the keyword filter in setupSearch. Choices are kept in
 * ContactSelectionManager, so nested instances opened through startWithDept see and change the
 * same selection. The top-level instance returns the chosen doctors and their usernames as its
 * result and clears the selection when destroyed.
 */
package com.alleno.prototype.module.contacts.activity


import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import app.contacts.adapter.ContactItemAdapter
import app.contacts.adapter.SelectedDoctorAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.LogUtils
import com.alleno.prototype.R
import com.alleno.prototype.common.base.BaseTitleActivity
import com.alleno.prototype.databinding.ActivityContactMultiSelectBinding
import com.alleno.prototype.module.contacts.model.ContactDept
import com.alleno.prototype.module.contacts.model.ContactDoctor
import com.alleno.prototype.recyclerview.DebouncedItemClickListener
import com.alleno.prototype.room.RoomDbApp
import com.alleno.txutils.util.JsonUtils
import com.alleno.txutils.util.ToastHelper2
import com.netease.nim.uikit.utils.MessageDataEx
import app.common.ContactRepository
import app.common.ContactSyncTime
import app.contacts.dao.ContactDao
import app.contacts.dao.ContactDeptDao
import com.alleno.txutils.log.Logger
import app.adapter.BaseAdapter
import selection.ContactSelectionManager

/**
 * Each instance shows one level: the top-level departments of the section when no parent_dept
 * extra is given, otherwise the child departments plus the doctors of the passed department.
 */
@SuppressLint("NotifyDataSetChanged", "SetTextI18n")
class ContactMultiDeptChooseActivity : BaseTitleActivity() {

    // 是否含有子项
    private var hasDepartments = false
    /**
     * Set in readIntentExtras only when maxNumber is exactly 1; it keeps the select-all button
     * hidden.
     */
    private var isSingleChoice = false

    private lateinit var binding: ActivityContactMultiSelectBinding


    // 是不是顶层页面
    private var isTopLevel = false

    /**
     * Renders displayItems, a mix of ContactDept and ContactDoctor rows; it is created in initView
     * before setupSelectView attaches its checked listener, so that order must hold.
     */
    private lateinit var deptAdapter: ContactItemAdapter

    /**
     * Horizontal strip of chosen doctors built from selectedDoctors; it is only initialised in
     * select mode, and refreshSelectState returns early outside select mode.
     */
    private lateinit var userAdapter: SelectedDoctorAdapter


    /**
     * Department this instance drills into, read from the parent_dept extra; null at the top
     * level.
     */
    private var parentDept: ContactDept? = null

    // 初次进入/第一个进入这里 此处是null 其他进入会被赋值
    private var parentDeptId: String? = null

    // 科室code
    private var parentDeptCode: String? = null

    // 已选人员id
    private var selectedUserIds: ArrayList<String>? = null

    // 可选人员id
    private var enabledUserIds: ArrayList<String>? = null

    // 是不是选择模式
    private var isSelectMode: Boolean = true

    // 分区id
    private var sectionId: String = ""

    // 最大可选数量 默认最大
    private var maxNumber = Int.MAX_VALUE

    // 上次点击的Item下标或模式
    // -2:初始值 -1:全选或取消选择 >-1:指定刷新某个下标
    private var pendingPosition = -2

    /**
     * Kept as a field so the letter sidebar can call scrollToPositionWithOffset on it.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Unfiltered rows from loadData, departments first and then doctors; the search restores
     * displayItems from it when the query is cleared.
     */
    private val originItems: MutableList<Any> = ArrayList()
    /**
     * Rows the adapter shows and the list every position index refers to; search results replace
     * its contents while a query is typed.
     */
    private val displayItems: MutableList<Any> = ArrayList()
    /**
     * Departments of this level only; its size decides hasDepartments, and cancelling select-all
     * unchecks them.
     */
    private val deptList: MutableList<ContactDept> = ArrayList()

    // 联系人Dao
    private val contactDao: ContactDao = RoomDbApp.getDatabase().getContactDeptDao()

    // 科室Dao
    private val contactDeptDao: ContactDeptDao = RoomDbApp.getDatabase().getMultiSearchInfoDao()

    // 当前选择中的人员
    private val selectedDoctors: ArrayList<ContactDoctor> = ContactSelectionManager.getSelectedDoctors()
    /**
     * Outer reference for listeners and the anonymous click object, where this would mean the
     * listener.
     */
    private val hostActivity = this

    /** 当前显示列表中的全部人员 */
    private fun collectDoctors(): ArrayList<ContactDoctor> {
        // Departments are expanded into the doctors ContactSelectionManager returns for them under
        // the current section and enabled ids; doctor rows are added as they are. Example: two
        // departments with 3 and 2 doctors plus one doctor row give 6 entries.
        val out = ArrayList<ContactDoctor>()
        displayItems.forEach { item ->
            when (item) {
                is ContactDept -> out.addAll(
                    ContactSelectionManager.getDeptDoctors(
                        item.dept_code, item.dept_id, enabledUserIds, sectionId
                    )
                )

                is ContactDoctor -> out.add(item)
            }
        }
        return out
    }

    private fun setupSearch() {
        // On each text change displayItems is rebuilt: non-empty text fills it with search hits,
        // empty text restores originItems; the checked flags are then recomputed for every row.
        binding.svSimple.setOnTextChangeListener {
            // While contacts are still loading, a non-empty query is rejected before displayItems
            // is cleared, so the current rows stay.
            if (!TextUtils.isEmpty(it) && ContactSyncTime.isContactLoading(hostActivity)) {
                toast("通讯录尚未加载完成，请稍后")
                return@setOnTextChangeListener
            }

            displayItems.clear()
            if (StringUtils.length(it) > 0) {
                // The sidebar indexes departments, and search results are doctors only, so it is
                // hidden during a search.
                if (hasDepartments) {
                    binding.rcSidebar.visibility = View.GONE
                }


                // For that one fixed section value the search needs the parent department code; at
                // the top level parentDeptCode is empty, the result is null and the list stays
                // empty. Other sections search the section limited to enabledUserIds.
                val doctorsByKeyword: List<ContactDoctor>? = if (TextUtils.equals("yhgzz", sectionId)) {
                    // 科室群搜索 需要分组id 和科室code
                    if (!TextUtils.isEmpty(parentDeptCode)) {
                        ContactRepository.getInstance().searchDoctorsByKeywordInDeptAndGroup(
                            it as String, parentDeptCode, sectionId
                        )
                    } else {
                        null
                    }
                } else {
                    // 按分区和可选人员搜索
                    ContactRepository.getInstance()
                        .searchDoctorsByKeywordInScope(it as String, sectionId, enabledUserIds)
                }

                // A null result leaves displayItems empty, so no rows are shown.
                doctorsByKeyword?.let { doctors ->
                    displayItems.addAll(doctors)
                }

            } else {
                if (hasDepartments) {
                    binding.rcSidebar.visibility = View.VISIBLE
                }
                displayItems.addAll(originItems)
            }
            deptAdapter.notifyDataSetChanged()
            //文字搜索需要刷新选中状态
            refreshSelectState(-1)
        }
    }


    private fun setupSelectView() {
        // The bottom bar is the confirm button and only appears in select mode.
        binding.rlSelectShow.visibility = if (isSelectMode) View.VISIBLE else View.GONE
        binding.rlSelectShow.setOnClickListener {
            val returnIntent = Intent()
            // Only the top-level instance returns data; a nested instance finishes with RESULT_OK
            // and an empty intent.
            if (isTopLevel) {
                //获取选中人员
                val doctors = ContactSelectionManager.getSelectedDoctors()
                // A maxNumber of zero or less skips the check; with maxNumber 3 and 4 selected,
                // the toast shows and the page stays open.
                if (maxNumber > 0 && CollectionUtils.size(doctors) > maxNumber) {
                    ToastHelper2.showShortToast("最多可选${maxNumber}位成员")
                    return@setOnClickListener
                }
                val usernames = ArrayList<String>()
                for (doc in doctors) {
                    // Doctors without a username still go into select_contact but not into
                    // select_contact_usernames, so the two lists can differ in length.
                    if (doc != null && !TextUtils.isEmpty(doc.username)) {
                        usernames.add(doc.username)
                    }
                }
                //返回
                returnIntent.putParcelableArrayListExtra("select_contact", doctors)
                returnIntent.putStringArrayListExtra("select_contact_usernames", usernames)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            } else {
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
        }

        // The row checkbox listener, select-all and preloading of select_user_ids are all set up
        // only in select mode.
        if (isSelectMode) {
            userAdapter = SelectedDoctorAdapter(selectedDoctors)
            binding.recyclerSelectView.layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            binding.recyclerSelectView.adapter = userAdapter
            // 不是单选才展现
            if (!isSingleChoice) {
                tvRight.visibility = View.VISIBLE
                tvRight.text = "全选"
                tvRight.setOnClickListener {
                    // The label doubles as the state: 全选 means the next tap selects every visible
                    // row, 取消全选 means it clears them.
                    if (tvRight.text == "全选") {
                        // 全选
                        tvRight.text = "取消全选"
                        for (item in displayItems) {
                            when (item) {
                                is ContactDept -> {
                                    // A department is marked checked only if it yields at least
                                    // one doctor; adding an empty list changes nothing.
                                    val doctors = ContactSelectionManager.getDeptDoctors(
                                        item.dept_code, item.dept_id, enabledUserIds, sectionId
                                    )
                                    item.isChecked = CollectionUtils.isNotEmpty(doctors)
                                    ContactSelectionManager.addDoctors(doctors)
                                }

                                is ContactDoctor -> {
                                    item.isChecked = true
                                    ContactSelectionManager.addDoctor(item)
                                }
                            }
                        }
                    } else {
                        // 取消全选
                        tvRight.text = "全选"
                        // deptList is unchecked too, even while a search has replaced the
                        // departments in displayItems.
                        deptList.forEach { it.isChecked = false }
                        displayItems.forEach {
                            when (it) {
                                is ContactDept -> {
                                    it.isChecked = false
                                    val doctors = ContactSelectionManager.getDeptDoctors(
                                        it.dept_code, it.dept_id, enabledUserIds, sectionId
                                    )
                                    ContactSelectionManager.removeDoctors(doctors)
                                }

                                is ContactDoctor -> {
                                    it.isChecked = false
                                    ContactSelectionManager.removeDoctor(it)
                                }
                            }
                        }
                    }
                    // Count and both adapters are refreshed here directly rather than through
                    // refreshSelectState.
                    binding.tvSelectCount.text = "确定(${selectedDoctors.size})"
                    userAdapter.notifyDataSetChanged()
                    deptAdapter.notifyDataSetChanged()
                }
            }

            // 部门人员状态统一维护处
            deptAdapter.setOnCheckedListener { any, checked ->
                when (any) {
                    is ContactDept -> {
                        // Every row checkbox change passes through here: the shared selection is
                        // updated first, then refreshSelectState recomputes that row's flag from
                        // it.
                        val doctors = ContactSelectionManager.getDeptDoctors(
                            any.dept_code, any.dept_id, enabledUserIds, sectionId
                        )
                        // 未加载人员时从数据库读取
                        if (CollectionUtils.isEmpty(any.users)) {
                            // With enabledUserIds present, department members are limited to those
                            // ids; otherwise all members by dept_code are loaded, and the result
                            // is stored on the department object.
                            val users = if (CollectionUtils.isNotEmpty(enabledUserIds)) {
                                contactDao.getEnabledByDept(enabledUserIds!!, any.dept_code)
                            } else {
                                contactDao.getByDept(any.dept_code)
                            }
                            any.users = users
                        }

                        //users不能为null
                        if (any.users != null) {
                            // Selection changes only when users is non-null after the load, so a
                            // null from the dao leaves it as it was.
                            if (checked) ContactSelectionManager.addDoctors(doctors) else ContactSelectionManager.removeDoctors(
                                doctors
                            )
                        }
                    }

                    is ContactDoctor -> {
                        if (checked) ContactSelectionManager.addDoctor(any) else ContactSelectionManager.removeDoctor(
                            any
                        )
                    }
                }
                userAdapter.notifyDataSetChanged()
                binding.tvSelectCount.text = "确定(${selectedDoctors.size})"
                // indexOf returns -1 when the item is no longer in displayItems, and
                // refreshSelectState treats -1 as refresh-all.
                refreshSelectState(displayItems.indexOf(any))
            }

            // 默认选中的人
            if (CollectionUtils.isNotEmpty(selectedUserIds)) {
                // select_user_ids are resolved to doctors, limited to enabledUserIds when given,
                // else to sectionId, and added so they show as preselected.
                val doctors = if (CollectionUtils.isNotEmpty(enabledUserIds)) {
                    contactDao.getEnabledByIds(enabledUserIds!!, selectedUserIds!!)
                } else {
                    contactDao.getByIdsInSection(selectedUserIds!!, sectionId)
                }
                // 加入已选人员
                if (CollectionUtils.isNotEmpty(doctors)) {
                    ContactSelectionManager.addDoctors(doctors!!)
                }
            }
        }
    }

    private fun initExtra() {
    }


    /**
     * 刷新默认状态
     * @param mode -1:默认为全选或取消选择 >-1:自定指定刷新某个下标
     */
    private fun refreshSelectState(mode: Int) {
        val startTime = TimeUtils.getNowMills()
        if (!isSelectMode) {
            return
        }

        // The label reads 取消全选 only when the selection is non-empty, the visible doctors are
        // non-empty and all of them are selected; 5 visible with 4 selected shows 全选.
        val doctors = collectDoctors()
        val selectorDoctors = ContactSelectionManager.getSelectedDoctors()
        if (CollectionUtils.isNotEmpty(selectorDoctors) && CollectionUtils.isNotEmpty(doctors) && selectorDoctors.containsAll(
                doctors
            )
        ) {
            tvRight.text = "取消全选"
        } else {
            tvRight.text = "全选"
        }

        // -1 recomputes every row and a non-negative mode only that index; any other value skips
        // the row flags but still updates the label, count and adapters.
        if (mode == -1) {
            displayItems.forEach { item ->
                when (item) {
                    is ContactDept -> {
                        val deptDoctors = ContactSelectionManager.getDeptDoctors(
                            item.dept_code, item.dept_id, enabledUserIds, sectionId
                        )
                        // A department counts as checked only when all of its eligible doctors are
                        // selected; a partly selected department stays unchecked.
                        item.isChecked = CollectionUtils.isNotEmpty(selectorDoctors) && CollectionUtils.isNotEmpty(
                            deptDoctors
                        ) && selectorDoctors.containsAll(
                            deptDoctors
                        )
                    }

                    is ContactDoctor -> {
                        item.isChecked = selectorDoctors.contains(item)
                    }
                }
            }
        } else if (mode >= 0) {
            when (val any = displayItems[mode]) {
                is ContactDept -> {
                    val deptDoctors = ContactSelectionManager.getDeptDoctors(
                        any.dept_code, any.dept_id, enabledUserIds, sectionId
                    )
                    any.isChecked = CollectionUtils.isNotEmpty(selectorDoctors) && CollectionUtils.isNotEmpty(
                        deptDoctors
                    ) && selectorDoctors.containsAll(
                        deptDoctors
                    )
                }

                is ContactDoctor -> {
                    any.isChecked = selectorDoctors.contains(any)
                }
            }
        }
        ContactSelectionManager.addDoctors(selectorDoctors)
        binding.tvSelectCount.text = "确定(${selectedDoctors.size})"
        userAdapter.notifyDataSetChanged()
        deptAdapter.notifyDataSetChanged()
        LogUtils.wTag("contact", "refreshSelect() cost:" + (TimeUtils.getNowMills() - startTime) + "ms mode:" + mode)
    }


    /**
     * Extras are read first because the title and the left button depend on parentDept and
     * isTopLevel.
     */
    override fun setTitleName(titleName: TextView) {
        // 初始化参数
        readIntentExtras()

        if (parentDept != null) {
            titleName.text = parentDept!!.dept_name
        } else {
            titleName.text = "通讯录选择"
        }


        // At the top level the back arrow is hidden and a cancel text forwards its click to
        // ivLeft.
        if (isTopLevel) {
            // 第一进入时 显示取消按钮
            ivLeft.visibility = View.GONE
            tvLeft.visibility = View.VISIBLE
            tvLeft.text = "取消"
            tvLeft.setOnClickListener { ivLeft.performClick() }
        } else {
            ivLeft.visibility = View.VISIBLE
        }
    }

    /**
     * 读取入参
     */
    private fun readIntentExtras() {
        // Extras as set by startWithDept; maxNumber falls back to Int.MAX_VALUE and is_select to
        // true when absent.
        parentDept = intent.getParcelableExtra("parent_dept")
        isSelectMode = intent.getBooleanExtra("is_select", true)
        selectedUserIds = intent.getStringArrayListExtra("select_user_ids")
        enabledUserIds = intent.getStringArrayListExtra("enable_user_ids")
        val seg = intent.getStringExtra("section_id")
        if (seg != null) {
            sectionId = seg
        }
        maxNumber = intent.getIntExtra("max_number", Int.MAX_VALUE)

        // 当前分区
        if (TextUtils.isEmpty(sectionId)) {
            val currentSeg = MessageDataEx.getCurrentTabPos().id
            if (currentSeg != null) {
                sectionId = currentSeg
            }
        }

        // 默认显示全部
        if (TextUtils.isEmpty(sectionId)) {
            sectionId = "1"
        }

        if (parentDept != null) {
            // 部门id
            parentDeptId = parentDept!!.dept_id
            // 部门code
            parentDeptCode = parentDept!!.dept_code
            Logger.log(JsonUtils.toJson(parentDept))
        }
        // 判断是不是第一次进入
        isTopLevel = TextUtils.isEmpty(parentDeptId)
        // 是不是单选
        isSingleChoice = maxNumber == 1
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // The top level loads the top departments of the section, a nested level the children of
        // parentDeptId. Doctors are only loaded when a parent dept code exists, so the top level
        // lists departments only.
        val departments: List<ContactDept>? = if (isTopLevel) {
            contactDeptDao.getTopDepts(sectionId)
        } else {
            contactDeptDao.getChildDepts(parentDeptId.toString(), sectionId)
        }

        // 筛选数据
        var users: List<ContactDoctor>? = null
        if (!TextUtils.isEmpty(parentDeptCode)) {
            users = if (CollectionUtils.isNotEmpty(enabledUserIds)) {
                contactDao.getEnabledInSectionDept(enabledUserIds!!, sectionId, parentDeptCode)
            } else {
                contactDao.getInSectionDept(sectionId, parentDeptCode)
            }
        }

        // displayItems and originItems are appended to, not cleared, so a second call would
        // duplicate rows; loadData is called once, from initView.
        deptList.clear()
        departments?.let {
            deptList.addAll(it)
            displayItems.addAll(it)
            originItems.addAll(it)
        }


        // 有科室时显示字母导航
        hasDepartments = deptList.size > 0
        if (hasDepartments) {
            binding.rcSidebar.visibility = View.VISIBLE
        } else {
            binding.rcSidebar.visibility = View.GONE
        }

        users?.let { d ->
            displayItems.addAll(d)
            originItems.addAll(d)
        }

        // The error text shows when neither departments nor doctors were found.
        if (displayItems.size > 0) {
            deptAdapter.notifyDataSetChanged()
            binding.tvError.visibility = View.GONE
        } else {
            binding.tvError.visibility = View.VISIBLE
        }

    }

    override fun getViewByBinding(): ViewBinding {
        binding = ActivityContactMultiSelectBinding.inflate(layoutInflater)
        return binding
    }

    override fun initData() {}

    override fun initView() {
        deptList.clear()

        deptAdapter = ContactItemAdapter(displayItems, true, true)
        // 点击科室进入下一级
        deptAdapter.setOnItemClickListener(object : DebouncedItemClickListener() {
            override fun onNoDoubleClick(adapter: BaseAdapter<*>?, view: View, position: Int) {
                // Tapping a department opens a new instance one level down with the same section,
                // ids and limit; the position is stored so onResume can refresh that row on
                // return.
                val bean = displayItems[position]
                if (bean is ContactDept) {
                    startWithDept(
                        hostActivity,
                        23333,
                        bean,
                        sectionId,
                        selectedUserIds,
                        enabledUserIds,
                        maxNumber
                    )
                    // 记录点击项目下标
                    pendingPosition = position
                }
            }
        })

        // 创建布局管理器
        layoutManager = LinearLayoutManager(hostActivity)
        // Inside apply, layoutManager means the RecyclerView property, so the field is qualified
        // with the activity.
        binding.recyclerView.apply {
            layoutManager = this@ContactMultiDeptChooseActivity.layoutManager
            adapter = deptAdapter
            // 关闭下拉刷新和上拉加载
            setLoadingMoreEnabled(false)
            setPullRefreshEnabled(false)
        }

        // 加载数据
        loadData()
        // 完善选择交互
        setupSelectView()
        // 搜索功能
        setupSearch()
        // 刷新选择状态
        // 不是顶级才需要刷新数据
        if (!isTopLevel) {
            // Nested levels mark rows already chosen in the shared selection; the top level skips
            // this first pass.
            refreshSelectState(-1)
        }

        binding.rcSidebar.visibility = if (hasDepartments) View.VISIBLE else View.GONE
        binding.rcSidebar.setIndexCharColor(ColorUtils.getColor(R.color.colorPrimary))
        binding.rcSidebar.setTextView(binding.tvRcPopupBg)
        binding.rcSidebar.setOnTouchingLetterChangedListener {
            // "@" is the sidebar's top entry and scrolls to the start; any other letter jumps to
            // the first row for its initial, so a section at position 5 scrolls to 7.
            val headerIndex = it == "@"
            if (headerIndex) {
                // 滑动到顶部
                binding.recyclerView.scrollToPosition(0)
            } else {
                // 滑动到对应字母的位置 偏移2
                val position = deptAdapter.getPositionForSection(it[0])
                // -1 means no row has that initial, and the list stays where it is.
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position + 2, 0)
                }
            }
        }
        initExtra()
    }

    /**
     * 是不是页面顶层 如果不是则使用默认的返回键 离开
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // At the top level the back key does nothing; the page is left through cancel or confirm.
        if (!isTopLevel) {
            super.onBackPressed()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // 页面结束需要清空已选人员
        if (isTopLevel) {
            ContactSelectionManager.clearSelected()
        }
        // Checked flags are reset on each row object in displayItems as it stands at destroy,
        // including search results.
        displayItems.forEach { item ->
            when (item) {
                is ContactDept -> item.isChecked = false
                is ContactDoctor -> {
                    item.isChecked = false
                }
            }
        }

    }


    override fun onResume() {
        super.onResume()
        // Set only after a department tap; refreshes that one row once when the child page closes,
        // then resets.
        if (pendingPosition > -2) {
            refreshSelectState(pendingPosition)
            // 重置为初始值
            pendingPosition = -2
        }
    }


    /**
     * 发起方
     * for result时需要在onActivityResult实现
     */
    companion object {
        fun start(
            context: Activity,
            requestCode: Int,
            segId: String?,
            selectedUserIds: ArrayList<String>?,
            enabledUserIds: ArrayList<String>?,
            maxNumber: Int
        ) {
            // Top-level entry: passing no department makes the new instance treat itself as the
            // top level.
            startWithDept(
                context,
                requestCode,
                null,
                segId,
                selectedUserIds,
                enabledUserIds,
                maxNumber
            )
        }

        /**
         *
         * @param activity           上下文
         * @param finalRequestCode   请求码
         * @param deptNode           ContactDept 不是直接从通讯录访问的时候 会传入 ContactDept
         * @param sectionId          分组 id
         * @param selectedUserIds    已经选择的人员 id
         * @param enabledUserIds     可以选择的人员 id
         * @param maxNumber          最大选择数
         */
        fun startWithDept(
            activity: Activity,
            finalRequestCode: Int,
            deptNode: ContactDept?,
            sectionId: String?,
            selectedUserIds: ArrayList<String>?,
            enabledUserIds: ArrayList<String>?,
            maxNumber: Int
        ) {
            // is_select is always true here; select mode is off only when an intent carries
            // is_select false.
            val packResult = Intent(activity, ContactMultiDeptChooseActivity::class.java).apply {
                putExtra("parent_dept", deptNode)
                putExtra("is_select", true) // true:选择交互
                putExtra("select_user_ids", selectedUserIds)
                putExtra("enable_user_ids", enabledUserIds)
                putExtra("section_id", sectionId)
                putExtra("max_number", maxNumber)
            }

            activity.startActivityForResult(packResult, finalRequestCode)
        }
    }


}
