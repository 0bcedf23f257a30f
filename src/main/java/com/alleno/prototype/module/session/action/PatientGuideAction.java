/*
 * Opens a fixed web page in MDTWebActivity on click, using no session data. The empty
 * onActivityResult override ignores any returned result.
 */
package com.alleno.prototype.module.session.action;

import android.content.Intent;

import com.alleno.prototype.R;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.netease.nim.uikit.business.session.actions.BaseAction;

/**
 * 患者诊间服务
 *
 */

public class PatientGuideAction extends BaseAction {
    public PatientGuideAction() {
        super(R.drawable.message_plus_cfzy_selector, R.string.input_panel_patient_guide);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onClick() {
        // The URL is a constant, so the same page opens for every session.
        String url =  "https://hospital.example:29081/front/ehospital-doctor-front/#/registerGuide";
        MDTWebActivity.start(getActivity(), new HybridActivityParams().setUrl(url));
    }
}
