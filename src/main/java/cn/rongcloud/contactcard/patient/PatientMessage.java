package cn.rongcloud.contactcard.patient;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Patients picked for sharing: name is the one patient's name or "n个患者", extra the JSON list
 * of PatientMsgItem. Passed between pages as a sticky event or an intent extra.
 */
public class PatientMessage implements Parcelable {

    private String id;
    private String name;
    private String extra;

    public PatientMessage() {
    }

    protected PatientMessage(Parcel in) {
        id = in.readString();
        name = in.readString();
        extra = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(extra);
    }

    public static final Creator<PatientMessage> CREATOR = new Creator<PatientMessage>() {
        @Override
        public PatientMessage createFromParcel(Parcel source) {
            return new PatientMessage(source);
        }

        @Override
        public PatientMessage[] newArray(int size) {
            return new PatientMessage[size];
        }
    };
}
