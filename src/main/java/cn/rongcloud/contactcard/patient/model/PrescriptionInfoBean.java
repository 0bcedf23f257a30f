/*
 * Holds one record of ids, codes and names for patient, department and doctor, plus visit time,
 * level and two fees, and carries it between Android components as a Parcelable. Its fields match
 * GHCardBean except for visitTime and an extra recipeFee at the end. writeToParcel writes the id
 * as an int followed by ten strings, and the Parcel constructor reads them in the same sequence.
 * CREATOR lets the platform rebuild instances through that constructor. Every value except the id
 * is kept as text, including both fees and the time.
 */
package cn.rongcloud.contactcard.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PrescriptionInfoBean implements Parcelable {
    public PrescriptionInfoBean() {
    }

    private int id;
    private String patientCode;
    private String regNo;
    private String deptCode;
    private String deptName;
    private String doctorCode;
    private String doctorName;
    private String visitTime;
    private String regLevel;
    private String regFee;
    private String recipeFee;

    /**
     * Used by the platform when unparceling: single objects come through the Parcel constructor,
     * and arrays are allocated with null entries.
     */
    public static final Creator<PrescriptionInfoBean> CREATOR = new Creator<PrescriptionInfoBean>() {
        @Override
        public PrescriptionInfoBean createFromParcel(Parcel in) {
            return new PrescriptionInfoBean(in);
        }

        @Override
        public PrescriptionInfoBean[] newArray(int size) {
            return new PrescriptionInfoBean[size];
        }
    };

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public int getId() {
        return id;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public String getRecipeFee() {
        return recipeFee;
    }

    public String getRegFee() {
        return regFee;
    }

    public String getRegLevel() {
        return regLevel;
    }

    public String getRegNo() {
        return regNo;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public void setRecipeFee(String recipeFee) {
        this.recipeFee = recipeFee;
    }

    public void setRegFee(String regFee) {
        this.regFee = regFee;
    }

    public void setRegLevel(String regLevel) {
        this.regLevel = regLevel;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.patientCode);
        dest.writeString(this.regNo);
        dest.writeString(this.deptCode);
        dest.writeString(this.deptName);
        dest.writeString(this.doctorCode);
        dest.writeString(this.doctorName);
        dest.writeString(this.visitTime);
        dest.writeString(this.regLevel);
        dest.writeString(this.regFee);
        dest.writeString(this.recipeFee);
    }

    /**
     * Reads the int id first, then each string in the order it was written. A new field has to be
     * added at the same position here and in writeToParcel, or every value after it shifts by one.
     */
    protected PrescriptionInfoBean(Parcel in) {
        this.id = in.readInt();
        this.patientCode = in.readString();
        this.regNo = in.readString();
        this.deptCode = in.readString();
        this.deptName = in.readString();
        this.doctorCode = in.readString();
        this.doctorName = in.readString();
        this.visitTime = in.readString();
        this.regLevel = in.readString();
        this.regFee = in.readString();
        this.recipeFee = in.readString();
    }
}
