/*
 * Input-panel action whose tap opens the questionnaire list page inside the hybrid web activity.
 * The constructor hands the icon selector and label string to the base action. When a result comes
 * back with request code 55, the returned patient parcel goes to the share dialog along with the
 * container's session type and the account.
 */
package com.alleno.prototype.module.session.action;

import android.content.Intent;

import patient.share.PatientShareDialog;

import cn.rongcloud.contactcard.patient.PatientMessage;

import com.alleno.prototype.R;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.prototype.module.patient.activity.DeptListActivity;
import com.netease.nim.uikit.business.session.actions.BaseAction;

/**
 * 问卷
 */
public class QuestionnaireAction extends BaseAction {
    /**
     * Registers the drawable selector and label string that the input panel shows for this entry.
     */
    public QuestionnaireAction() {
        super(R.drawable.message_plus_wj_selector, R.string.input_panel_questionare);
    }

    private void choosePatients() {
        Intent intent = new Intent(getActivity(), DeptListActivity.class);
        intent.putExtra("is_share", true);
        getActivity().startActivityForResult(intent, makeRequestCode(55));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code are ignored.
        if (requestCode == 55) {
            PatientMessage message = data.getParcelableExtra("patient");
            PatientShareDialog.showShareDialog(getActivity(), message, getContainer().sessionType, getAccount());
        }
    }

    @Override
    public void onClick() {
        // No session or patient data goes into this URL, so the same page opens whatever the
        // current chat.
        MDTWebActivity.start(getActivity(), new HybridActivityParams().setUrl("https://portal.hospital.example:29081/front/ehospital-doctor-front/#/questionaireList"));
    }
}
