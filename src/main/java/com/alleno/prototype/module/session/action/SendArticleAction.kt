/*
 * Adds a chat input-panel action that, when tapped, fills a fixed link template with the current
 * session id and a session type flag, then copies the result to the clipboard instead of sending a
 * message.
 */
package com.alleno.prototype.module.session.action

import com.alleno.prototype.R
import com.alleno.txutils.ktx.copyToClipboard
import com.netease.nim.uikit.business.session.actions.BaseAction
import com.netease.nim.uikit.business.session.tools.DemoCache
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class SendArticleAction : BaseAction(R.drawable.icon_action_send_article_1,R.string.input_panel_send_article) {
    override fun onClick() {
        val session = DemoCache.getSessionId()
        // Team sessions give type "1"; every other session type, chat rooms included, gives "0".
        val type = if (DemoCache.getSessionTypeEnum() == SessionTypeEnum.Team) "1" else "0"
        val sessionSchema = "exampledoctor://torrilio?appid=__UNI__YOUR_APP_ID&url=/pages/share/article-list?session_id=%s&session_type=%s"
        val template = sessionSchema.format(session, type)
        copyToClipboard(template)
    }
}
