/*
 * Opens an app page for the current session in MDTWebActivity. It reads the group's extra data
 * synchronously, takes the patient id and conversation id from its conversation, and builds a deep
 * link carrying the session id, conversation id and patient id. If either id is missing, a toast
 * is shown instead.
 */
package com.alleno.prototype.module.session.action;

import android.text.TextUtils;

import com.alleno.prototype.R;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.txutils.network.model.IMGroupExtraBean;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.tools.DemoCache;
import com.netease.nim.uikit.utils.MessageDataEx;

public class LTKAction extends BaseAction {
    public LTKAction() {
        super(R.drawable.message_plus_ltk_selector, R.string.input_panel_ltk);
    }

    @Override
    public void onClick() {
        String sessionId = DemoCache.getSessionId();
        String patient_id = "";
        String conversation_id = "";
        try {
            IMGroupExtraBean data = MessageDataEx.getIMGroupExtra(sessionId);
            IMGroupExtraBean.DataBean.ConversationBean conversation = data.getData().getConversation();
            patient_id = conversation.getPatient_id();
            // The id comes back as an Object, so String.valueOf turns it into text, for example 42
            // becomes "42". A null becomes "" so the check below rejects it.
            Object id = conversation.getId();
            conversation_id = id == null ? "" : String.valueOf(id);
        } catch (Exception e) {
            // A null data, data section or conversation lands here and leaves both defaults empty,
            // which fail the check below.
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(patient_id) || TextUtils.isEmpty(conversation_id)) {
            ToastHelper2.showShortToast("参数缺失");
            return;
        }
        // sessionId is not checked; String.format writes a null session id as "null".
        String url = String.format("hospitaldoctor://torrilio?appid=__UNI__APP_ID_PLACEHOLDER&url=/pages/card/index?session_id=%s&conversation_id=%s&patient_id=%s",
                sessionId,
                conversation_id,
                patient_id);
        MDTWebActivity.start(getActivity(), new HybridActivityParams().setUrl(url));
    }
}
