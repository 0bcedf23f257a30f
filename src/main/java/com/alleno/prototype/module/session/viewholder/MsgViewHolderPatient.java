/*
 * Shows a chat message that carries a patient attachment as a contact-style card, and opens
 * patient details when it is tapped. bindContentView parses the attachment's extra JSON into the
 * patients list. The name, diagnosis and avatar come from the first entry, and the text switches
 * to a count when there are several. onItemClick reads that same list, so a tap always acts on the
 * list from the latest bind. A single patient opens a web page, and any other list opens the
 * patient list screen.
 */
package com.alleno.prototype.module.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.contactcard.patient.PatientMsgItem;

import com.alleno.prototype.R;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.prototype.module.patient.activity.SimplePatientListActivity;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.business.session.extension.PatientAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.alleno.txutils.log.Logger;

import app.common.AvatarHelper;

import app.image.ImageLoader;

import app.hybrid.HybridPrefs;

import java.util.ArrayList;

public class MsgViewHolderPatient extends MsgViewHolderBase {

    private TextView tvName;
    private TextView tvDiagnose;
    private ImageView ivImg;
    /**
     * Written by bindContentView and read by onItemClick; null when parsing produced no list.
     */
    private ArrayList<PatientMsgItem> patients;

    private PatientAttachment patientAttachment;

    public MsgViewHolderPatient(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {

        if (message.getAttachment() == null) return;

        patientAttachment = (PatientAttachment) message.getAttachment();

        // The anonymous TypeToken subclass carries the full generic type, so each element is
        // parsed as a PatientMsgItem rather than a generic map.
        patients = JsonUtils.fromJson(patientAttachment.getExtra(), new TypeToken<ArrayList<PatientMsgItem>>() {
        });

        // Null or empty input only blanks the two texts; the avatar and the diagnosis visibility
        // keep whatever the recycled view last showed.
        if (patients == null || patients.size() == 0) {
            tvName.setText("");
            tvDiagnose.setText("");
            return;
        }

        // The first entry fills name, diagnosis and avatar even when there are several patients;
        // the multi-patient branch below then overwrites the name.
        PatientMsgItem patientMsgItem = patients.get(0);
        tvName.setText(patientMsgItem.getName());
        tvDiagnose.setText(patientMsgItem.getDiagnosis());
        Object avatar = AvatarHelper.getDefaultAvatar(patientMsgItem.getName(), patientMsgItem.getGender());
        ImageLoader.getInstance().load(context, ivImg, avatar);

        if (patients != null) {
            // Visibility is set back to VISIBLE because a reused view holder may have hidden the
            // diagnosis during an earlier multi-patient bind.
            if (patients.size() == 1) {
                PatientMsgItem patient = patients.get(0);
                if (patient != null) {
                    tvDiagnose.setVisibility(View.VISIBLE);
                    tvDiagnose.setText(patient.getDiagnosis());
                }
            } else {
                // For example, three patients show the count 3 followed by the patient-count text,
                // and the diagnosis line is hidden.
                tvName.setText(patients.size() + "个患者");
                tvDiagnose.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected int getContentResId() {
        return R.layout.nim_message_contact_card;
    }

    @Override
    protected void inflateContentView() {
        tvName = view.findViewById(R.id.rc_name);
        tvDiagnose = view.findViewById(R.id.rc_diagnose);
        ivImg = view.findViewById(R.id.rc_img);
    }


    @Override
    protected void onItemClick() {
        super.onItemClick();

        Logger.debug(message.toString());
        // The list is null when no bind managed to parse one, so there is nothing to open.
        if (patients == null) {
            ToastHelper2.showShortToast("数据丢失");
            return;
        }
        Logger.debug(patients.toString());
        // Only exactly one entry opens a page; an empty list falls to the else branch and opens
        // the list screen with no entries.
        if (patients != null && patients.size() == 1) {
            // The card needs at least one of patientUrl or hosNo; if it has both, the explicit
            // patientUrl wins.
            if (TextUtils.isEmpty(patients.get(0).getHosNo()) && TextUtils.isEmpty(patients.get(0).getPatientUrl())) {
                ToastHelper2.showShortToast("数据已经丢失");
                return;
            }
            String url = patients.get(0).getPatientUrl();

            if (TextUtils.isEmpty(url)) {
                // With no stored URL, the page address is built from the hospital number.
                url = HybridPrefs.buildPatientUrl(patients.get(0).getHosNo());
            }

            MDTWebActivity.start(view.getContext(), new HybridActivityParams().setUrl(url));
        } else {
            SimplePatientListActivity.start(view.getContext(), patients);
        }
    }

}
