/*
 * Shares a patient card into the current chat. A click starts DeptListActivity in share mode for a
 * result. When that result comes back OK under request code 55, the PatientMessage from the
 * "patient" extra is shown in the share dialog with the container's session type and the account.
 */
package com.alleno.prototype.module.session.action;

import android.app.Activity;
import android.content.Intent;

import patient.share.PatientShareDialog;

import cn.rongcloud.contactcard.patient.PatientMessage;

import com.alleno.prototype.R;
import com.alleno.prototype.module.patient.activity.DeptListActivity;
import com.netease.nim.uikit.business.session.actions.BaseAction;

/**
 * 患者
 */
public class PatientAction extends BaseAction {
    public PatientAction() {
        super(R.drawable.message_plus_patient_selector, R.string.input_panel_patient);
    }

    private void choosePatients() {
        Intent intent = new Intent(getActivity(), DeptListActivity.class);
        intent.putExtra("is_share", true);
        this.getActivity().startActivityForResult(intent, this.makeRequestCode(55));
    }

    /**
     * 请求分享结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 55 with an OK result is handled. data must carry a "patient" extra,
        // which is shared as a card into the current session.
        if (requestCode == 55 && resultCode == Activity.RESULT_OK) {
            // getContainer() must be non-null here, since its sessionType is read for the dialog.
            PatientMessage patientMessage = data.getParcelableExtra("patient");
            //分享患者名片视图
            PatientShareDialog.showShareDialog(getActivity(), patientMessage,
                    this.getContainer().sessionType, getAccount());
        }
    }

    @Override
    public void onClick() {
        // Every click opens the department list; nothing is shared until a result comes back.
        choosePatients();
    }
}
