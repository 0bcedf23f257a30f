/*
 * Shows a file message in the chat list and opens the file on tap. inflateContentView must run
 * before bindContentView, which fills the views. bindContentView also stores the message's
 * FileAttachment in a field. onItemClick later reads that field to choose a local path or a remote
 * URL for FileReaderActivity.
 */
package com.alleno.prototype.module.session.viewholder

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.alleno.prototype.R
import com.alleno.prototype.module.hybrid.activity.FileReaderActivity
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nimlib.sdk.msg.attachment.FileAttachment

/**
 * @Description 文件消息的ViewHolder
 */
class MsgViewHolderFile(adapter: BaseMultiItemFetchLoadAdapter<*,*>?)
    : MsgViewHolderBase(adapter) {
    private lateinit var tvTitle: TextView
    private lateinit var tvFileSize: TextView
    private lateinit var attachment: FileAttachment
    override fun getContentResId(): Int {
        return R.layout.nim_message_file
    }

    override fun inflateContentView() {
        tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvFileSize = view.findViewById<TextView>(R.id.tv_file_size)
    }

    override fun bindContentView() {
        // With no attachment, the views keep their earlier text and the stored attachment is not
        // updated.
        if (message.attachment == null) {
            return
        }
        attachment = message.attachment as FileAttachment
        tvTitle.text = attachment.displayName
        if (attachment.size > 0) {
            // Formats the byte count in a fitting unit with two decimal places; a size of zero or
            // less hides the label instead.
            tvFileSize.text = ConvertUtils.byte2FitMemorySize(attachment.size, 2)
            tvFileSize.visibility = View.VISIBLE
        } else {
            tvFileSize.visibility = View.GONE
        }
    }

    override fun onItemClick() {
        super.onItemClick()
        // The local path comes first; the remote URL is used only when no path is set, and an
        // empty result opens nothing.
        var path = attachment.path
        if (path == null) {
            path = attachment.url
        }
        val name = attachment.displayName

        if (path != null && path.isNotEmpty()) {
            FileReaderActivity.start(path, name)
        }
    }
}
