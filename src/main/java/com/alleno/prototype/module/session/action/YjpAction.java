/*
 * Input-panel action that opens a patient home page in the hybrid web activity. It takes the
 * current session id, looks up the patient id stored for that session and puts it in the id_card
 * query value, with show_yjp set to true.
 */
package com.alleno.prototype.module.session.action;

import android.text.TextUtils;

import com.alleno.prototype.R;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.tools.DemoCache;
import com.netease.nim.uikit.utils.MessageDataEx;

public class YjpAction extends BaseAction {
    public YjpAction() {
        super(R.drawable.message_plus_yjp_selector, R.string.input_panel_yjp);
    }

    @Override
    public void onClick() {
        String sessionId = DemoCache.getSessionId();
        String patientId = MessageDataEx.getPatientId(sessionId);
        // If no patient id is found for the session, a toast is shown and no page opens.
        if (TextUtils.isEmpty(patientId)) {
            ToastHelper2.showShortToast("参数缺失");
            return;
        }
        String format = "https://portal.hospital.example:29081/front/patients/index.html#/patientHomeId?id_card=%s&show_yjp=true";
        // The single %s receives the patient id.
        String url = String.format(format, patientId);
        MDTWebActivity.start(getActivity(), new HybridActivityParams().setUrl(url));
    }
}
