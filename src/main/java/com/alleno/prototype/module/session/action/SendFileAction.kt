/*
 * Adds a file-sending action to the chat input panel. A tap opens the file chooser, and a
 * non-empty selection is listed in a confirmation dialog. Confirming sends each file as its own
 * message. sendFile picks a chat room or regular file message from the container's session type.
 */
package com.alleno.prototype.module.session.action

import com.alleno.prototype.R
import com.alleno.txutils.util.FileChooseHelper
import com.alleno.txutils.widget.CustomDialog
import com.netease.nim.uikit.business.session.actions.BaseAction
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

import java.io.File

class SendFileAction : BaseAction(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_file) {
    override fun onClick() {
        showSelector()
    }

    private fun sendFile(file: File?) {
        // A null file is ignored. Chat room sessions get a chat room file message built from the file; all
        // other sessions get a file message.
        file?.let { f ->
            sendMessage(
                if (container?.sessionType == SessionTypeEnum.ChatRoom)
                    ChatRoomMessageBuilder.createChatRoomFileMessage(account, f, f.name)
                else MessageBuilder.createFileMessage(account, sessionType, f, f.name)
            )
        }
    }

    private fun showSelector() {
        FileChooseHelper.configure(callback = object : FileChooseHelper.FileChooseCallback {
            // Cancelling the chooser does nothing, and no dialog is shown.
            override fun onCancel() {

            }

            override fun onSuccess(files: List<File>) {
                // Null entries are dropped; if nothing remains, the dialog is skipped.
                val tmp = files.filterNotNull()
                if (tmp.isNotEmpty()) {
                    // The dialog body is the confirmation question followed by one file name per
                    // line.
                    val build = StringBuilder()
                    build.append("确认发送以下文件么？")
                    build.append('\n')
                    for (file in tmp) {
                        build.append(file.name)
                        build.append('\n')
                    }
                    val tipDialog = CustomDialog(activity)
                    tipDialog.setTitleText("提示")
                    tipDialog.setContent(build.toString())
                    tipDialog.setCancelButton("取消", null)
                    // Sending happens only after confirmation, one message per file, in the order
                    // the chooser returned them.
                    tipDialog.setConfirmButton("确认") { dialog, index ->
                        dialog.dismiss()
                        tmp.forEach {
                            sendFile(it)
                        }
                    }

                    tipDialog.present(false)
                }
            }
        })
    }
}
