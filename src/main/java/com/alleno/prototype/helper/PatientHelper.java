package com.alleno.prototype.helper;

import android.app.Activity;
import android.view.View;

import com.alleno.prototype.module.patient.model.Patient;

/**
 * Holds the patient a record page is showing and wires the title bar's right button, whose tap
 * asks the page to load again.
 */
public class PatientHelper {

    private Patient patient;

    public interface OnClickCallback {
        void onClick();
    }

    public void bind(Activity activity, Patient patient, View button, final OnClickCallback callback) {
        this.patient = patient;
        if (button == null) {
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick();
                }
            }
        });
    }

    /**
     * 患者id（检查、检验列表按此查询）
     */
    public String getPatientId() {
        return patient == null ? null : patient.getPatient_id();
    }

    /**
     * 住院号（病案首页按此查询）
     */
    public String getQuery() {
        return patient == null ? null : patient.getIn_hospital_sn();
    }
}
