/*
 * Input panel entry whose click only shows the function_building toast. It also overrides
 * onActivityResult: a result with request code 55 reads a PatientMessage from the "patient" extra
 * and shows the patient share dialog for the current session type and account.
 */
package com.alleno.prototype.module.session.action;

import android.content.Intent;

import patient.share.PatientShareDialog;

import cn.rongcloud.contactcard.patient.PatientMessage;

import com.alleno.prototype.R;
import com.alleno.prototype.module.patient.activity.DeptListActivity;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.uikit.business.session.actions.BaseAction;

/**
 * 用药
 */
public class MedicineAction extends BaseAction {
    public MedicineAction() {
        super(R.drawable.message_plus_medicine_selector, R.string.input_panel_medicine);
    }
    /**
     * Starts DeptListActivity with is_share set to true, for a result under a request code built
     * by makeRequestCode from 55.
     */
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
        if (requestCode == 55) {
            PatientMessage patientMessage = data.getParcelableExtra("patient");
            //分享患者名片视图

            PatientShareDialog.showShareDialog(getActivity(), patientMessage,
                    this.getContainer().sessionType, getAccount());
        }
    }
    @Override
    public void onClick() {
        ToastHelper2.showShortToast(R.string.function_building);
    }
}
