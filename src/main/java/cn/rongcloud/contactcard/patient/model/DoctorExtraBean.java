/*
 * Holds a doctor's name, department, user name, avatar and page URL, and passes them between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor carry the five
 * strings in the same order, and CREATOR lets the platform rebuild instances and arrays through
 * that constructor.
 */
package cn.rongcloud.contactcard.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DoctorExtraBean implements Parcelable {

    public DoctorExtraBean() {
    }

    private String name;
    private String deptName;
    private String userName;
    private String avatar;
    private String doctorUrl;
    /**
     * Used by the platform when unparceling: a single object comes through the Parcel constructor,
     * and arrays are allocated with null entries.
     */
    public static final Creator<DoctorExtraBean> CREATOR = new Creator<DoctorExtraBean>() {
        @Override
        public DoctorExtraBean createFromParcel(Parcel in) {
            return new DoctorExtraBean(in);
        }

        @Override
        public DoctorExtraBean[] newArray(int size) {
            return new DoctorExtraBean[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDoctorUrl() {
        return doctorUrl;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDoctorUrl(String doctorUrl) {
        this.doctorUrl = doctorUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        // Zero flags that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.deptName);
        dest.writeString(this.userName);
        dest.writeString(this.avatar);
        dest.writeString(this.doctorUrl);
    }

    /**
     * Reads the strings in the order writeToParcel wrote them; a field added on one side only
     * would shift every value after it.
     */
    protected DoctorExtraBean(Parcel in) {
        this.name = in.readString();
        this.deptName = in.readString();
        this.userName = in.readString();
        this.avatar = in.readString();
        this.doctorUrl = in.readString();
    }
}
