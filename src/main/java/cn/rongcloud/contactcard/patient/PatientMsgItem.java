/*
 * Carries one patient's name, hosNo, gender, page URL and diagnosis, with chainable setters. The
 * Parcel constructor reads the five values in a fixed order, so a parcel must hold them in exactly
 * that order and with matching types.
 */
package cn.rongcloud.contactcard.patient;

import android.os.Parcel;
import android.text.TextUtils;

import java.io.Serializable;

public class PatientMsgItem implements Serializable {

    private String name;
    private String hosNo;
    private int gender;
    private String patientUrl;
    private String diagnosis;

    /**
     * Reads name, hosNo, gender as an int, patientUrl and diagnosis; any change to this order has
     * to be made on the writing side as well.
     */
    protected PatientMsgItem(Parcel in) {
        this.name = in.readString();
        this.hosNo = in.readString();
        this.gender = in.readInt();
        this.patientUrl = in.readString();
        this.diagnosis = in.readString();
    }

    public PatientMsgItem() {
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public int getGender() {
        return gender;
    }

    public String getHosNo() {
        return hosNo;
    }

    public String getName() {
        return name;
    }

    /**
     * If patientUrl is null or empty but hosNo is set, builds the address by putting hosNo into
     * the sn query parameter; if both are empty, it returns the stored value.
     */
    public String getPatientUrl() {
        if (TextUtils.isEmpty(patientUrl) && !TextUtils.isEmpty(hosNo)) {
            return String.format("https://portal.example:29081/front/patientlist/#/patientHome?sn=%s", hosNo);
        }
        return patientUrl;
    }

    public PatientMsgItem setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
        return this;
    }

    public PatientMsgItem setGender(int gender) {
        this.gender = gender;
        return this;
    }

    public PatientMsgItem setHosNo(String hosNo) {
        this.hosNo = hosNo;
        return this;
    }

    public PatientMsgItem setName(String name) {
        this.name = name;
        return this;
    }

    public PatientMsgItem setPatientUrl(String patientUrl) {
        this.patientUrl = patientUrl;
        return this;
    }
}
