/*
 * Shows a pull-to-refresh list of devices backed by VMDeviceList. A swipe calls refresh(). The
 * devices LiveData delivers a result: on success its list is diffed into the adapter, and on
 * failure its message becomes the empty-view text. The loading LiveData drives the refresh
 * spinner. Tapping a row opens DeviceDetailInfoActivity with that row's DeviceInfo. initData reads
 * binding, which only getViewByBinding assigns, so that call must come first.
 */
package com.alleno.prototype.module.setting.activity

import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.alleno.prototype.R
import com.alleno.prototype.common.base.BaseTitleActivity
import com.alleno.prototype.databinding.ActivityDevicesListBinding
import com.alleno.prototype.module.setting.vm.VMDeviceList
import com.alleno.txutils.ktx.layoutIdToView
import com.alleno.txutils.ktx.setEmptyText
import com.alleno.txutils.ktx.setRefreshColor
import com.alleno.txutils.network.model.DeviceInfo
import com.alleno.txutils.widget.addSpacingDecoration

class DeviceListActivity : BaseTitleActivity() {
    lateinit var binding: ActivityDevicesListBinding
    /**
     * Stores the inflated binding in the lateinit field and also returns it to the base class, so
     * both refer to the same views.
     */
    override fun getViewByBinding(): ViewBinding? = ActivityDevicesListBinding.inflate(layoutInflater).let {
        binding = it
        binding
    }

    override fun setTitleName(view: TextView?) {
        view?.text = "设备管理"
    }

    override fun initData() {
        super.initData()
        // The viewModels delegate resolves lazily and is scoped to this activity, so the swipe
        // listener and both observers share one instance.
        val viewModel by viewModels<VMDeviceList>()
        with(binding.srlDevices) {
            setRefreshColor()
            setOnRefreshListener {
                viewModel.refresh()
            }
        }
        with(binding.rcvDevices) {
            layoutManager = LinearLayoutManager(context)
            val adapter = object : BaseQuickAdapter<DeviceInfo, BaseViewHolder>(R.layout.item_device, null) {
                override fun convert(holder: BaseViewHolder, item: DeviceInfo) {
                    // Rows whose device_name is null show a fallback label instead of blank text.
                    val deviceName = item.device_name ?: "未知设备"
                    holder.setText(R.id.tv_device, deviceName)
                }
            }
            addSpacingDecoration(10f, true, false)
            adapter.setOnItemClickListener { _, _, position ->
                DeviceDetailInfoActivity.start(
                    this@DeviceListActivity,
                    adapter.getItem(position)
                )
            }
            // The empty view appears only while the adapter holds no items, which is where a
            // failure message set below becomes visible.
            adapter.setEmptyView(com.alleno.txutils.R.layout.layout_empty.layoutIdToView())
            this.adapter = adapter
            with(viewModel) {
                devices.observe(this@DeviceListActivity) {
                    it.onSuccess {
                         // Diffing updates only changed rows instead of rebinding the whole list
                         // on every emission.
                         adapter.setNewDiffData(
                             object : BaseQuickDiffCallback<DeviceInfo>(it) {
                                 override fun areItemsTheSame(
                                     oldItem: DeviceInfo,
                                     newItem: DeviceInfo
                                 ): Boolean {
                                     // Rows with the same id count as the same device, so an
                                     // edited device shows as a change, not a removal plus an
                                     // insertion.
                                     return oldItem.id == newItem.id
                                 }

                                 override fun areContentsTheSame(
                                     oldItem: DeviceInfo,
                                     newItem: DeviceInfo
                                 ): Boolean {
                                     // Relies on DeviceInfo's equals, so rows whose content is
                                     // unchanged are not rebound.
                                     return oldItem == newItem
                                 }
                             }
                         )
                    }
                    // On failure the current list is kept, and only the empty-view text changes.
                    it.exceptionOrNull()?.let { e ->
                        adapter.setEmptyText(e.message)
                    }
                }
                loading.observe(this@DeviceListActivity) {
                    // Keeps the spinner in step with the view model's loading state, including
                    // loads that no swipe started.
                    binding.srlDevices.isRefreshing = it
                }
            }
        }
    }
}
