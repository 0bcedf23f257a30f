/*
 * Input-panel action for the diagnosis-certificate page. A tap fetches the group's extra data for
 * the current session asynchronously. The callback then reads the agent id, order number and
 * patient id from that data and builds the hybrid page URL from them. If the data is missing, or
 * any of the three values is empty, only a toast is shown.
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
 * 诊断证明
 */
public class ZDZMAction extends BaseAction {
    public ZDZMAction() {
        super(R.drawable.message_plus_zdzm_selector, R.string.input_panel_zdzm);
    }

    @Override
    public void onClick() {
        // The page opens from the callback, not from this method, so it appears only after the
        // fetch finishes; the code and errorMsg values are not used.
        MessageDataEx.getIMGroupExtraAsync(DemoCache.getSessionId(), true, (data, code, errorMsg) -> {
            // A null result means no group data was returned, so the user sees a toast and nothing
            // opens.
            if (data == null){
                ToastHelper2.showShortToast("群扩展信息异常");
                return;
            }
            onClick(data);
        });
    }
    /**
     * Overload of the tap handler that receives the fetched group data and builds the certificate
     * URL from it.
     */
    private void onClick(IMGroupExtraBean bean) {
        String patientId = "";
        String orderNo = "";
        String agentId = "";
        // A null data or conversation object throws partway through this chain; the values not yet
        // read stay empty and are caught by the check below.
        try {
            IMGroupExtraBean.DataBean dataBean = bean.getData();
            agentId = dataBean.getAgent_id();
            IMGroupExtraBean.DataBean.ConversationBean conversation = dataBean.getConversation();
            orderNo = conversation.getOrder_no();
            patientId = conversation.getPatient_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All three values are required; for example, a conversation with no order number stops
        // here even when the other two are present.
        if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(patientId) || TextUtils.isEmpty(agentId)) {
            ToastHelper2.showShortToast("参数缺失");
            return;
        }
        String s = "sampledoctor://torrilio?appid=__UNI__APPID&url=/pages/index/certificate?user_id=%s&order_no=%s&agent_id=%s";
        // The order patient, order number, agent matches the user_id, order_no and agent_id
        // placeholders in the template.
        String url = String.format(s, patientId, orderNo, agentId);
        MDTWebActivity.start(getActivity(), new HybridActivityParams().setUrl(url));
    }
}
