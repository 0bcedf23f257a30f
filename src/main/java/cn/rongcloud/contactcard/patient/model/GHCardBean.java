/*
 * Holds one record of ids, codes and names for patient, department and doctor, plus visit date,
 * level and fee, and carries it between Android components as a Parcelable. writeToParcel writes
 * the id as an int and then the nine strings, and the Parcel constructor reads them back in the
 * same sequence. CREATOR connects the platform to that constructor. Every value except the id is
 * kept as a String, so the fee and the date are stored as text, not parsed.
 */
package cn.rongcloud.contactcard.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GHCardBean implements Parcelable {

    public GHCardBean() {
    }

    private int id;
    private String patientCode;
    private String regNo;
    private String deptCode;
    private String deptName;
    private String doctorCode;
    private String doctorName;
    private String visitDate;
    private String regLevel;
    private String regFee;

    /**
     * Lets the platform rebuild single objects through the Parcel constructor and allocate arrays
     * whose entries start as null.
     */
    public static final Creator<GHCardBean> CREATOR = new Creator<GHCardBean>() {
        @Override
        public GHCardBean createFromParcel(Parcel in) {
            return new GHCardBean(in);
        }

        @Override
        public GHCardBean[] newArray(int size) {
            return new GHCardBean[size];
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

    public String getRegFee() {
        return regFee;
    }

    public String getRegLevel() {
        return regLevel;
    }

    public String getRegNo() {
        return regNo;
    }

    public String getVisitDate() {
        return visitDate;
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

    public void setRegFee(String regFee) {
        this.regFee = regFee;
    }

    public void setRegLevel(String regLevel) {
        this.regLevel = regLevel;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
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
        dest.writeString(this.visitDate);
        dest.writeString(this.regLevel);
        dest.writeString(this.regFee);
    }

    /**
     * Must read in the same order and with the same types as writeToParcel: an int first, then
     * patientCode through regFee. Reading a string where the int was written would shift or garble
     * every later field.
     */
    protected GHCardBean(Parcel in) {
        this.id = in.readInt();
        this.patientCode = in.readString();
        this.regNo = in.readString();
        this.deptCode = in.readString();
        this.deptName = in.readString();
        this.doctorCode = in.readString();
        this.doctorName = in.readString();
        this.visitDate = in.readString();
        this.regLevel = in.readString();
        this.regFee = in.readString();
    }
}
