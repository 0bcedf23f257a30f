/*
 * Manages the user's custom quick-reply phrases. The list comes from the local CustomPhraseCache,
 * or from the server when the cache is empty. It is shown in a RecyclerView with a right-side
 * swipe menu for editing and deleting, and rows can be reordered by long-press drag while in edit
 * mode. Adding, updating and deleting each send a request; a success response replaces the
 * in-memory list with the server's list, rewrites the cache and posts a "CYY_change" ActionEvent
 * on RxBus. The reordered list is uploaded only when the right title button switches back from
 * edit mode.
 */
package com.alleno.prototype.module.session

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alleno.prototype.rxbus.RxBus
import app.common.CustomPhraseCache
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.alleno.prototype.R
import com.alleno.prototype.common.base.BaseTitleActivity
import com.alleno.prototype.databinding.ActivityCommonExpressionBinding
import com.alleno.prototype.module.message.model.ActionEvent
import com.alleno.prototype.network.callback.LoadingCallback
import com.alleno.prototype.widget.BackNumberEditDialog
import com.alleno.prototype.widget.PhraseListAdapter
import com.alleno.txutils.network.exception.TxException
import com.alleno.txutils.network.manager.PhraseManager
import com.alleno.txutils.network.model.HttpResultNew
import com.alleno.txutils.network.model.ResultPhraseBean
import com.alleno.txutils.util.ToastHelper2
import com.alleno.txutils.widget.CustomDialog
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import java.util.Collections

class CommonExpressionActivity : BaseTitleActivity() {

    private lateinit var binding: ActivityCommonExpressionBinding

    /**
     * Read from the "mCurrentRole" intent extra in initDataList and passed to fetchPhrasesByType;
     * it is null when the extra is absent.
     */
    private var mCurrentRole: String? = null

    private lateinit var adapterCustomize: PhraseListAdapter
    /**
     * The same list instance is handed to the adapter and is never reassigned. Every change
     * therefore clears, refills or swaps it in place and then notifies adapterCustomize.
     */
    private val customizeListForInterface = ArrayList<ResultPhraseBean>()

    override fun getViewByBinding(): ViewBinding {
        // binding is lateinit, so it must be assigned here before initView or initData read
        // binding.
        binding = ActivityCommonExpressionBinding.inflate(layoutInflater)
        return binding
    }

    @SuppressLint("SetTextI18n")
    override fun setTitleName(titleName: TextView) {
        titleName.text = "常用语管理"
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        tvRight.visibility = View.VISIBLE
        tvRight.text = "编辑"
        // The button's own text holds the mode: "编辑" means normal mode and "完成" means edit mode,
        // so each tap flips both the text and the drag permission.
        tvRight.setOnClickListener {
            if ("编辑".contentEquals(tvRight.text)) {
                tvRight.text = "完成"
                binding.recyclerView.setLongPressDragEnabled(true)
                edit()
            } else {
                tvRight.text = "编辑"
                binding.recyclerView.setLongPressDragEnabled(false)
                complete()
            }
        }
        ivLeft.setOnClickListener {
            // Going back while in edit mode only resets the show flags; complete() is not called,
            // so sortPhrase does not run and the dragged order is not uploaded.
            if (tvRight.text == "完成" && customizeListForInterface.isNotEmpty()) {
                for (i in customizeListForInterface.indices) {
                    customizeListForInterface[i].setShow(false)
                }
            }
            finish()
        }
    }

    override fun initData() {
        binding.tv.setOnClickListener {
            BackNumberEditDialog(this)
                .setTitleAndHint("添加自定义常用语", "请输入常用语")
                .setOnConfirmClick {
                    // The keyboard is hidden before the request; the confirmed text goes unchanged
                    // to addPhrase.
                    KeyboardUtils.hideSoftInput(this)
                    addPhrase(it)
                }
                .setConfirmText("确认")
                .showDialog()
        }
        // On a cache hit the list is filled synchronously before the adapter is created. On a
        // miss, the fetch callback later calls updateMyData, which uses adapterCustomize, so the
        // adapter must already be assigned by the time that callback runs.
        initDataList()
        adapterCustomize = PhraseListAdapter(customizeListForInterface)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // 滑动删除相关
        binding.recyclerView.setSwipeMenuCreator(swipeMenuCreator)
        binding.recyclerView.setOnItemMenuClickListener(mMenuItemClickListener)
        binding.recyclerView.setOnItemMoveListener(onItemMoveListener)
        binding.recyclerView.adapter = adapterCustomize
    }

    private fun initDataList() {
        mCurrentRole = intent.getStringExtra("mCurrentRole")
        val phrases = CustomPhraseCache.getCustomPhrases(this)
        // A null or empty cache triggers a server fetch of type "1" for the current role.
        if (phrases.isNullOrEmpty()) {
            // 本地缓存为空时从服务端获取
            PhraseManager.fetchPhrasesByType(mCurrentRole, "1", object : LoadingCallback<HttpResultNew<List<ResultPhraseBean>>>() {
                override fun onError(e: TxException) {
                    ToastHelper2.showShortToast(e.detailMessage)
                }

                override fun onSuccess(result: HttpResultNew<List<ResultPhraseBean>>) {
                    // Only code 0 counts as success; any other code is routed to onError with the
                    // server's message.
                    if (result.code == 0) {
                        val datas = result.data
                        if (datas.isNullOrEmpty()) {
                            updateMyData(null)
                        } else {
                            updateMyData(datas)
                        }
                        // 加入后台分型数据，保存在本地
                        CustomPhraseCache.clearCustomPhraseCache(this@CommonExpressionActivity)
                        // The cache is always cleared first. If datas is null or empty,
                        // saveZdyPhraseCache writes nothing, so the cache stays empty and the next
                        // launch fetches again.
                        saveZdyPhraseCache(datas)
                    } else {
                        onError(TxException(result.message))
                    }
                }
            })
        } else {
            // No notify is needed here because the adapter is created after this method returns.
            customizeListForInterface.clear()
            customizeListForInterface.addAll(phrases)
        }
    }

    private fun saveZdyPhraseCache(list: List<ResultPhraseBean>?) {
        // Null or empty lists are skipped, so callers that cleared the cache leave it empty in
        // that case.
        if (!list.isNullOrEmpty()) {
            CustomPhraseCache.saveCustomPhrases(this, list)
        }
    }

    /**
     * 右侧侧滑菜单【删除相关】
     */
    private val swipeMenuCreator = SwipeMenuCreator { _, swipeRightMenu, _ ->
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        // 1.编辑
        val editItem = SwipeMenuItem(this)
            .setText("   修改   ")
            .setTextSize(16)
            .setHeight(height)
            .setTextColor(-1)
            .setBackground(R.drawable.bg_blue)
        // Added first, so this item has menuPosition 0 in mMenuItemClickListener; the delete item
        // that follows has menuPosition 1.
        swipeRightMenu.addMenuItem(editItem)

        // 2.删除
        val deleteItem = SwipeMenuItem(this)
            .setText("   删除   ")
            .setTextSize(16)
            .setHeight(height)
            .setTextColor(-1)
            .setBackground(R.drawable.bg_red)
        swipeRightMenu.addMenuItem(deleteItem)
    }

    /**
     * The swipe menu is closed before the action, so it does not stay open behind the dialog.
     */
    private val mMenuItemClickListener = OnItemMenuClickListener { menuBridge, position ->
        menuBridge.closeMenu()
        val direction = menuBridge.direction
        val menuPosition: Int = menuBridge.position
        // Only a right-side menu is built in swipeMenuCreator; menuPosition then tells edit (0)
        // from delete (1).
        if (direction == -1) {
            if (menuPosition == 0) {
                val dataBean = customizeListForInterface[position]
                val reply = customizeListForInterface[position].reply
                // The dialog is prefilled with the row's current reply, and the same bean object
                // is later changed and sent.
                updateDialog(this, dataBean, reply)
            } else if (menuPosition == 1) {
                // The phrase id is sent as a string key to the delete request.
                val id = customizeListForInterface[position].id.toString()
                deleteDialog(this, id)
            }
        }
    }

    /**
     * item拖拽监听
     */
    private val onItemMoveListener: OnItemMoveListener = object : OnItemMoveListener {
        override fun onItemMove(
            srcHolder: RecyclerView.ViewHolder,
            targetHolder: RecyclerView.ViewHolder,
        ): Boolean {
            // 不同的item之间不允许拖动
            if (srcHolder.itemViewType != targetHolder.itemViewType) return false
            // Adapter positions are shifted by headerCount to get list indices; with headerCount
            // 0, dragging row 3 over row 2 swaps list indices 3 and 2. Each step swaps one pair,
            // and the new order stays local until complete() runs.
            val fromPosition = srcHolder.bindingAdapterPosition - binding.recyclerView.headerCount
            val toPosition = targetHolder.bindingAdapterPosition - binding.recyclerView.headerCount
            Collections.swap(customizeListForInterface, fromPosition, toPosition)
            adapterCustomize.notifyItemMoved(fromPosition, toPosition)
            return true
        }

        override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {
            // Only the adapter is notified here; this callback does not change
            // customizeListForInterface.
            val position: Int = srcHolder.bindingAdapterPosition - binding.recyclerView.headerCount
            adapterCustomize.notifyItemRemoved(position)
        }
    }


    // *************************************  更新&删除  **********************************************

    private fun updateDialog(context: Context, bean: ResultPhraseBean, msg: String) {// 修改常用语
        BackNumberEditDialog(context).setTitleAndHint("常用语修改", "")
            .setReasonText(msg)
            .setOnConfirmClick {
                KeyboardUtils.hideSoftInput(this)
                // The list entry's reply is changed in place before the request, so after a failed
                // request the row keeps the new text until the list is reloaded.
                bean.setReply(it)
                updatePhrase(bean)
            }.setConfirmText("确认").showDialog()
    }

    private fun updatePhrase(bean: ResultPhraseBean) {
        // The request carries the single changed bean; on success the returned list replaces the
        // whole local list.
        PhraseManager.savePhrase(bean, object : LoadingCallback<HttpResultNew<List<ResultPhraseBean>>>() {
            override fun onError(e: TxException) {
                ToastHelper2.showShortToast(e.detailMessage)
            }

            override fun onSuccess(result: HttpResultNew<List<ResultPhraseBean>>) {
                if (result.code == 0) {
                    val datas = result.data
                    if (datas.isNullOrEmpty()) {
                        updateMyData(null)
                    } else {
                        updateMyData(datas)
                    }
                    // 加入后台分型数据，保存在本地
                    CustomPhraseCache.clearCustomPhraseCache(this@CommonExpressionActivity)
                    saveZdyPhraseCache(datas)
                    // Other subscribers on RxBus learn through this event that the phrase set has
                    // changed.
                    RxBus.getDefault().post(ActionEvent("CYY_change"))
                    ToastHelper2.showShortToast("修改成功")
                } else {
                    onError(TxException(result.message))
                }
            }
        })
    }

    private fun deleteDialog(context: Context, key: String) {
        CustomDialog(context).setTitleText("删除提示").setContent("确定要删除该条常用语")
            .setCancelButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .setConfirmButton("删除") { dialog, _ ->
                dialog.dismiss()
                // The delete request is sent only after the user confirms; cancel only dismisses
                // the dialog.
                deletePhrase(key)
            }.present(true)
    }

    private fun addPhrase(msg: String) {
        // The raw text entered in the add dialog is posted, and the server's full list comes back
        // in the result.
        PhraseManager.postQuickReply(msg, object : LoadingCallback<HttpResultNew<List<ResultPhraseBean>>>() {
            override fun onError(e: TxException) {
                ToastHelper2.showShortToast(e.detailMessage)
            }

            override fun onSuccess(result: HttpResultNew<List<ResultPhraseBean>>) {
                if (result.code == 0) {
                    val datas = result.data
                    if (datas.isNullOrEmpty()) {
                        updateMyData(null)
                    } else {
                        updateMyData(datas)
                    }
                    // 加入后台分型数据，保存在本地
                    CustomPhraseCache.clearCustomPhraseCache(this@CommonExpressionActivity)
                    saveZdyPhraseCache(datas)
                    RxBus.getDefault().post(ActionEvent("CYY_change"))
                    ToastHelper2.showShortToast("添加成功")
                } else {
                    onError(TxException(result.message))
                }
            }
        })
    }

    private fun deletePhrase(key: String) {
        // The success handling is the same as for add and update: replace the list, rewrite the
        // cache, post the event, then show a toast.
        PhraseManager.deletePhrase(key, object : LoadingCallback<HttpResultNew<List<ResultPhraseBean>>>() {
            override fun onError(e: TxException) {
                ToastHelper2.showShortToast(e.detailMessage)
            }

            override fun onSuccess(result: HttpResultNew<List<ResultPhraseBean>>) {
                if (result.code == 0) {
                    val datas = result.data
                    if (datas.isNullOrEmpty()) {
                        updateMyData(null)
                    } else {
                        updateMyData(datas)
                    }
                    // 加入后台分型数据，保存在本地
                    CustomPhraseCache.clearCustomPhraseCache(this@CommonExpressionActivity)
                    saveZdyPhraseCache(datas)
                    RxBus.getDefault().post(ActionEvent("CYY_change"))
                    ToastHelper2.showShortToast("删除成功")
                } else {
                    onError(TxException(result.message))
                }
            }
        })
    }


    /**
     * 【更新】我的数据和数据库数据
     */
    private fun updateMyData(list: List<ResultPhraseBean>?) {
        // Null means the server returned no phrases, so the list is emptied rather than left
        // stale.
        if (list != null) { // 不为null，则更新
            customizeListForInterface.clear()
            // The list is cleared first because setZdyItems only appends; without the clear, every
            // update would duplicate the rows.
            setZdyItems(list)
        } else { // 为null，则清空，并刷新数据使用
            clearCustomizeList()
        }
    }

    /**
     * 设置【自己添加】常用语集合数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setZdyItems(items: List<ResultPhraseBean>) {
        // Appends a copy of the items and refreshes every row, so callers must clear the list
        // first when they mean to replace it.
        customizeListForInterface.addAll(ArrayList(items))
        adapterCustomize.notifyDataSetChanged()
    }

    /**
     * 【清空】自定义列表中数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearCustomizeList() {
        // Used when the server reports no phrases.
        customizeListForInterface.clear()
        adapterCustomize.notifyDataSetChanged()
    }

    /**
     * 【编辑】编辑状态【自定义语】
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun edit() {
        // The add button is hidden while editing.
        binding.tv.visibility = View.GONE
        for (i in customizeListForInterface.indices) {
            // Every entry's show flag is set, then a full refresh makes the adapter rebind all
            // rows with the new flag.
            customizeListForInterface[i].setShow(true)
        }
        adapterCustomize.notifyDataSetChanged()
    }

    /**
     * 【完成】编辑状态【自定义语】
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun complete() {
        binding.tv.visibility = View.VISIBLE
        for (i in customizeListForInterface.indices) {
            customizeListForInterface[i].setShow(false)
        }
        // Once the flags are reset, sortPhrase uploads the order that the drags left in the list.
        adapterCustomize.notifyDataSetChanged()
        // 上传短语顺序
        sortPhrase()
    }

    /**
     * 保存用户拖动时的数据顺序【常用语列表，只用于更新sort】
     */
    private fun sortPhrase() {
        // An empty list sends no request.
        if (customizeListForInterface.isNotEmpty()) {
            // The whole list is sent in its current order.
            PhraseManager.savePhrases(customizeListForInterface, object : LoadingCallback<HttpResultNew<List<ResultPhraseBean>>>() {
                override fun onError(e: TxException) {
                    ToastHelper2.showShortToast(e.detailMessage)
                }

                override fun onSuccess(result: HttpResultNew<List<ResultPhraseBean>>) {
                    if (result.code == 0) {
                        ToastHelper2.showShortToast("添加成功")
                        // 加入后台分型数据，保存在本地
                        CustomPhraseCache.clearCustomPhraseCache(this@CommonExpressionActivity)
                        // The response data is not used; the cache is rebuilt from the local list
                        // so that it keeps the dragged order.
                        saveZdyPhraseCache(customizeListForInterface)
                        RxBus.getDefault().post(ActionEvent("CYY_change"))
                    } else {
                        onError(TxException(result.message))
                    }
                }
            })
        }
    }


    companion object {
        @JvmStatic
        fun start(mCurrentRole: String?) {
            val bundle = Bundle()
            bundle.putString("mCurrentRole", mCurrentRole)
            ActivityUtils.startActivity(bundle, CommonExpressionActivity::class.java)
        }
    }

}
