/*
 * Manages the local signing certificate through the CaSignManager singleton: downloading or
 * viewing it, opening the stamp editor, clearing it after confirmation and toggling PIN-free
 * signing. The switch is bound in initView and synced from isPinExempt in initData, which runs
 * again after a successful clear so the switch shows the new state. Enabling reports back
 * asynchronously through onNoPinResult, while disabling and clearing go through confirmation
 * dialogs first.
 */
package com.alleno.calibrary.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import cn.org.bjca.sdk.core.bean.ResultBean

import com.alleno.calibrary.R
import com.alleno.txutils.activity.BaseTitleActivity
import com.alleno.txutils.util.ToastHelper2
import com.alleno.txutils.widget.CustomDialog

import kotlin.jvm.JvmStatic

import app.ca.CaSignManager

class CAManagerActivity : BaseTitleActivity() {
    override fun getViewByXml(): Int {
        return R.layout.activity_c_a_manager
    }

    override fun initView() {
        findViewById<View>(R.id.ll_cart_down).setOnClickListener { onDownloadClick(it) }
        findViewById<View>(R.id.ll_cart_draw_sign).setOnClickListener { onDrawSignClick(it) }
        findViewById<View>(R.id.ll_cart_clear).setOnClickListener { onClearClick(it) }
        // Must be assigned before initData reads it, or the lateinit access throws.
        switchNoPin = findViewById(R.id.switch_no_pin)
        // Clicks on this row run onNoPinClick, which reads the switch's checked state to choose
        // between enabling and disabling.
        findViewById<View>(R.id.ll_cart_no_pin).setOnClickListener { onNoPinClick(it) }
    }

    override fun initData() {
        switchNoPin.isChecked = CaSignManager.getInstance().isPinExempt(this)
    }

    override fun setTitleName(titleName: TextView) {
        titleName.text = "电子签名"
    }

    private fun onClearClick(view: View?) {
        if (CaSignManager.getInstance().existsCert(this)) {
            CustomDialog(this)
                .setTitleText("提示")
                .setContent("清除本地证书后将无法签名，需要重新下载证书才能正常使用。确定清除本地证书吗？")
                .setCancelButton("取消", null)
                .setConfirmButton("确定") { dialog: CustomDialog, view: View? -> onClearConfirmed(dialog, view) }
                .present(false)
        } else {
            ToastHelper2.showShortToast("本地证书不存在，无需清除")
        }
    }

    private fun onDrawSignClick(view: View?) {
        CASignEditActivity.launch(this)
    }

    private fun onDownloadClick(view: View?) {
        // Shows the certificate when one exists and otherwise starts an asynchronous download
        // whose result SignCallback reports.
        toggleNoPin()
    }

    private fun toggleNoPin() {
        if (CaSignManager.getInstance().existsCert(this)) {
            CaSignManager.getInstance().showCertActivity(this)
        } else {
            CaSignManager.getInstance().downloadCertAsync(this, SignCallback())
        }
    }

    private fun onClearConfirmed(dialog: CustomDialog, view: View?) {
        dialog.dismiss()
        // The returned string is the success signal: TextUtils.isEmpty treats null or empty as
        // nothing cleared.
        val release = CaSignManager.getInstance().clearCert(this)
        if (TextUtils.isEmpty(release)) {
            ToastHelper2.showShortToast("清除本地证书操作失败，当前没有本地证书！")
        } else {
            ToastHelper2.showShortToast("清除本地证书操作成功。")
            // 刷新禁PIN按钮状态
            initData()
        }
    }

    private fun onNoPinClick(view: View?) {
        // An unchecked switch means enabling, which needs a local certificate; a checked switch
        // leads to a confirmation dialog for disabling.
        if (!switchNoPin.isChecked) {
            if (CaSignManager.getInstance().existsCert(this)) {
                // The switch is not flipped here; onNoPinResult checks it only after a success
                // status.
                CaSignManager.getInstance().keepPin(this, 60) { resultBean: ResultBean -> onNoPinResult(resultBean) }
            } else {
                ToastHelper2.showShortToast("本地证书不存在，请先下载")
            }
        } else {
            val dialog = CustomDialog(this)
            dialog.setTitleText("提示")
            dialog.setContent("确定关闭免密签名？")
            dialog.setConfirmButton("确定") { dialog1: CustomDialog, view1: View? -> onNoPinDisableConfirmed(dialog1, view1) }
            dialog.setCancelButton("取消", null)
            dialog.present(false)
        }
    }

    private fun onNoPinResult(resultBean: ResultBean) {
        // Status "0" is success and status "3000" is ignored silently; any other status shows the
        // SDK message in a dialog.
        if (TextUtils.equals("0", resultBean.status)) {
            switchNoPin.isChecked = true
            ToastHelper2.showLongToast("免密开启成功")
        } else if (!TextUtils.equals("3000", resultBean.status)) {
            val dialog = CustomDialog(this)
            dialog.setTitleText("提示")
            dialog.setContent("免密开启失败(" + resultBean.message + ")")
            dialog.setCancelVisibility(View.GONE)
            dialog.setConfirmButton("确定", null)
            dialog.present(false)
        }
    }

    private fun onNoPinDisableConfirmed(dialog: CustomDialog, view: View?) {
        // When clearPin returns false the dialog stays open, so the user can confirm again.
        if (CaSignManager.getInstance().clearPin(this)) {
            dialog.dismiss()
            switchNoPin.isChecked = false
            ToastHelper2.showLongToast("免密签名已关闭")
        } else {
            ToastHelper2.showLongToast("免密签名暂无法关闭，请重试")
        }
    }

    /**
     * Bound in initView and read and written by the PIN-free handlers.
     */
    private lateinit var switchNoPin: SwitchCompat

    companion object {
        /**
         * JvmStatic lets Java callers write CAManagerActivity.start(activity) without the
         * Companion qualifier.
         */
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, CAManagerActivity::class.java))
        }
    }
}
