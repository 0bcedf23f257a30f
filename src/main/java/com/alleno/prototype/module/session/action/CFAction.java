/*
 * Opens a web page for the current group's order in MDTWebActivity. onClick fetches the group
 * extra data asynchronously and hands it to the private overload. That overload reads the agent
 * id, order number and patient id, checks all three and builds an app deep link from them. A null
 * fetch result or any missing value ends in a toast.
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

/**
 * 处方
 */

public class CFAction extends BaseAction {
    public CFAction() {
        super(R.drawable.message_plus_cf_selector, R.string.input_panel_cf);
    }

    @Override
    public void onClick() {
        // onClick does nothing after this call; all work happens in the callback, which ignores
        // code and msg.
        MessageDataEx.getIMGroupExtraAsync(DemoCache.getSessionId(), true, (data, code, msg) -> {
            if (data==null) {
                ToastHelper2.showShortToast("群扩展信息异常");
                return;
            }
            onClick(data);
        });

    }

    private void onClick(IMGroupExtraBean data) {
        String patient_id = "";
        String order_no = "";
        String agent_id = "";
        // agent_id is read before the conversation, so it can be set even when the conversation is
        // null. A null data section or conversation throws here and is caught, leaving the unread
        // fields as empty strings.
        try {
            agent_id= data.getData().getAgent_id() ;
            IMGroupExtraBean.DataBean.ConversationBean conversation = data.getData().getConversation();
            order_no = conversation.getOrder_no();
            patient_id = conversation.getPatient_id();
        } catch (Exception e) {
            e.printStackTrace();

        }
        // All three values must be non-empty; otherwise a toast is shown and no page opens.
        if (TextUtils.isEmpty(order_no) || TextUtils.isEmpty(patient_id)||TextUtils.isEmpty(agent_id)) {
            ToastHelper2.showShortToast("参数缺失");
            return;
        }
        // patient_id fills user_id. The values are inserted unencoded after the inner url's own
        // "?", so they form that inner path's query.
        String url = String.format("hospitaldoctor://torrilio?appid=__UNI__APP_ID_PLACEHOLDER&url=/pages/index/index?user_id=%s&order_no=%s&agent_id=%s",
                patient_id,
                order_no,agent_id);
        MDTWebActivity.start(getActivity(), new HybridActivityParams().setUrl(url));
    }
}
