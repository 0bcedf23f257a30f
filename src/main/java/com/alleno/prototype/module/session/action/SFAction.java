/*
 * Input-panel action whose tap only shows a short toast built from the function_building string.
 * When a result arrives with request code 55, the returned patient parcel goes to the share dialog
 * along with the container's session type and the account.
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
 * 随访
 */
public class SFAction extends BaseAction {
    public SFAction() {
        super(R.drawable.message_plus_sf_selector, R.string.input_panel_sf);
    }

    private void choosePatients() {
        Intent intent = new Intent(getActivity(), DeptListActivity.class);
        intent.putExtra("is_share", true);
        getActivity().startActivityForResult(intent, makeRequestCode(55));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code are ignored, and the patient extra goes to the
        // dialog exactly as it was returned.
        if (requestCode == 55) {
            PatientMessage message = data.getParcelableExtra("patient");
            PatientShareDialog.showShareDialog(getActivity(), message, getContainer().sessionType, getAccount());
        }
    }

    @Override
    public void onClick() {
        ToastHelper2.showShortToast(R.string.function_building);
    }
}
