/*
 * Opens a patient record web page for the current session in MDTWebActivity, keyed by the patient
 * id read from the session's group data. A missing id shows a toast instead.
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

/**
 * 病例报告
 */
public class BlbgAction extends BaseAction {
    public BlbgAction() {
        super(R.drawable.message_plus_blbg_selector, R.string.input_panel_blbg);
    }

    @Override
    public void onClick() {
        // The session id held in DemoCache selects the group whose patient id is used.
        String patientId = MessageDataEx.getPatientId((DemoCache.getSessionId()));
        if (TextUtils.isEmpty(patientId)) {
            ToastHelper2.showShortToast("参数缺失");
            return;
        }
        // The patient id fills the id_card query parameter as is, with no URL encoding.
        String format = String.format("https://hospital.example:29081/front/patients/index.html#/patientLogicId?id_card=%s&listAll=true",
                patientId);
        MDTWebActivity.start(getActivity(),new HybridActivityParams().setUrl(format));
    }
}
