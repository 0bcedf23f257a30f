/*
 * Update prompt dialog that shows the version, release notes and two actions, then switches to a
 * download progress view. initView binds all views and wires the buttons only when update info is
 * present. The OK and cancel handlers are stored lambdas set through onOKClick and onCancelClick
 * and read at click time, so registering them after the view is built still works. The caller
 * drives showDownloadProgress as the download advances.
 */
package com.alleno.prototype.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ViewUtils
import com.alleno.prototype.R
import com.alleno.txutils.base.dialog.PositionDialog
import com.alleno.txutils.ktx.copyToClipboard
import com.alleno.txutils.ktx.openUrl
import com.alleno.txutils.ktx.setOnDebouncingClick
import com.alleno.txutils.network.model.TxUpdateResult

class UpdateDialog(val updateInfo: TxUpdateResult?) : PositionDialog() {
    lateinit var root: View
    override fun getLayout(): View {
        root = ViewUtils.layoutId2View(R.layout.layout_update_dialog)
        return root
    }

    private var titleView: TextView? = null
    private var updateLogView: TextView? = null
    private var cancelButton: TextView? = null
    private var updateButton: TextView? = null
    private var planBButton: View? = null
    private var guideButton: View? = null
    private var downloadProgressBar: ProgressBar? = null
    private var progressText: TextView? = null
    private var updateActionContainer: View? = null
    private var downloadActionContainer: View? = null
    private var downloadProgressContainer: View? = null

    @SuppressLint("SetTextI18n")
    fun showDownloadProgress(progress: Int, canUseBackupUrl: Boolean) {
        updateActionContainer?.visibility = View.GONE
        downloadProgressContainer?.visibility = View.VISIBLE
        // The animated setProgress overload needs API level 24 or later.
        downloadProgressBar?.setProgress(progress, true)
        progressText?.text = "${progress}%"
        if (canUseBackupUrl) {
            downloadActionContainer?.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        titleView = findViewById(R.id.tv_title)
        updateLogView = findViewById(R.id.tv_update_log)
        cancelButton = findViewById(R.id.bt_cancel)
        updateButton = findViewById(R.id.bt_update)
        planBButton = findViewById(R.id.bt_plan_b)
        guideButton = findViewById(R.id.bt_guide)
        downloadProgressBar = findViewById(R.id.pb_download_apk)
        progressText = findViewById(R.id.tv_progress)
        updateActionContainer = findViewById(R.id.container_action_update)
        downloadActionContainer = findViewById(R.id.container_action_download)
        downloadProgressContainer = findViewById(R.id.container_download_progress)
        // With no update info the views stay as laid out and no button gets a handler.
        updateInfo ?: return
        // A forced update puts an exit label on the cancel button instead of a postpone label.
        cancelButton?.text = if (updateInfo.isForce_update) "退出" else "暂不更新"
        updateButton?.setOnDebouncingClick { okClick?.invoke(this) }
        cancelButton?.setOnDebouncingClick { cancelClick?.invoke(this) }
        titleView?.text = "发现新版本 ${updateInfo.version}"
        // Blank or missing notes fall back to a default sentence; otherwise the notes are parsed
        // as HTML.
        updateLogView?.text = (updateInfo.description?.takeIf { it.isNotBlank() }
            ?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }) ?: "修复了一些已知问题。"
        // Lets long release notes scroll inside the text view.
        updateLogView?.movementMethod = ScrollingMovementMethod()
        planBButton?.setOnDebouncingClick {
            updateInfo.url.openUrl()
        }
        val cacheUrl = ""
        guideButton?.isVisible = cacheUrl.isNotBlank()
        guideButton?.setOnDebouncingClick {
            cacheUrl.copyToClipboard()
        }
        // Tapping the backup-download row just closes the dialog.
        downloadActionContainer?.setOnDebouncingClick {
            dismiss()
        }
    }

    fun onCancelClick(click: Dialog.() -> Unit) {
        cancelClick = click
    }

    fun onOKClick(click: Dialog.() -> Unit) {
        okClick = click
    }

    private var okClick: (Dialog.() -> Unit)? = null
    private var cancelClick: (Dialog.() -> Unit)? = null
}
