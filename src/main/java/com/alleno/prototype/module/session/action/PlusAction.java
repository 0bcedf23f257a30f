/*
 * Opens an app list page for the current conversation in MDTWebActivity. It reads the group extra
 * data synchronously, takes the conversation id and patient id, and appends them as query
 * parameters to a fixed deep link. A missing value shows a toast instead.
 */
package com.alleno.prototype.module.session.action;

import android.text.TextUtils;

import com.alleno.prototype.R;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.txutils.network.model.IMGroupExtraBean;
import com.alleno.txutils.util.StringUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.tools.DemoCache;
import com.netease.nim.uikit.utils.MessageDataEx;

public class PlusAction extends BaseAction {
    public PlusAction() {
        super(R.drawable.message_plus_jh_selector, R.string.input_panel_plus);
    }

    @Override
    public void onClick() {
        String conversation_id = null;
        String patient_user_id = "";
        try {
            IMGroupExtraBean data = MessageDataEx.getIMGroupExtra(DemoCache.getSessionId());
            IMGroupExtraBean.DataBean.ConversationBean conversationBean = data.getData().getConversation();
            conversation_id = conversationBean.getId();

            patient_user_id = conversationBean.getPatient_id();

        } catch (Exception e) {
            // A null data, data section or conversation is caught here. conversation_id then stays
            // null and fails the check below.
            e.printStackTrace();
        }
        // conversation_id gets a plain empty check, while patient_user_id goes through
        // StringUtils.isEmptyOrNullText.
        if (TextUtils.isEmpty(conversation_id) || StringUtils.isEmptyOrNullText(patient_user_id)) {
            ToastHelper2.showShortToast("参数缺失");
            return;
        }
        String url = "hospitaldoctor://torrilio?appid=__UNI__APP_ID_PLACEHOLDER&url=/pages/plus/plus-list";
        // The ids are appended after the base link. For example, conversation 7 and patient 9 give
        // "...plus-list?conversation_id=7&patient_user_id=9".
        String format = String.format("%s?conversation_id=%s&patient_user_id=%s", url, conversation_id, patient_user_id);

        MDTWebActivity.start(getActivity(), new HybridActivityParams().setUrl(format));
    }
}
