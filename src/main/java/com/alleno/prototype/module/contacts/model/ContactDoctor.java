/*
 * Models one doctor in the contact list as both a Room entity and a Parcelable. equals compares
 * username, name, department code, doctor level and avatar, with an exception for temporary
 * avatars, while hashCode uses only the first three. Some accessors normalise their values:
 * getAvatar never returns null, getGender turns any non-zero value into 1, and getPinyin falls
 * back to converting the name. getBitmapAvatar returns either the avatar string or a generated
 * default built from name and gender.
 */
package com.alleno.prototype.module.contacts.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.alleno.txutils.util.PinyinHelper;

import app.common.AvatarHelper;

@Entity
public class ContactDoctor implements Parcelable {

    /**
     * Local Room key generated on insert. It is separate from the id field and is not written to
     * the Parcel.
     */
    @PrimaryKey(autoGenerate = true)
    private long key_id;

    private String username;
    private long id;
    private String nickname;
    private int gender;
    private String email;
    private String phone;
    // 默认为空
    private String avatar;
    /**
     * Starts at -1 until set. The Parcel carries this field, so an unchanged -1 survives a round
     * trip.
     */
    private int online_status = -1;
    private String employee_id;
    private String name;
    private String pinyin;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setDoc_level(String doc_level) {
        this.doc_level = doc_level;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public void setIs_hide(int is_hide) {
        this.is_hide = is_hide;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    private int status;
    private String dept_code;
    private String dept_name;
    private String doc_level;
    private String section_id;
    @Ignore
    private int is_hide;
    private String groups;
    @Ignore
    private boolean isChecked;
    private boolean isSelect;
    @Ignore
    private int is_creator;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContactDoctor)) return false;
        ContactDoctor doctor = (ContactDoctor) o;
        // Each field test treats two nulls as equal and treats null against non-null as different.
        if (getUsername() != null ? !getUsername().equals(doctor.getUsername()) : doctor.getUsername() != null)
            return false;
        if (getName() != null ? !getName().equals(doctor.getName()) : doctor.getName() != null)
            return false;
        if (getDept_code() != null ? !getDept_code().equals(doctor.getDept_code()) : doctor.getDept_code() != null)
            return false;
        if (getDoc_level() != null ? !getDoc_level().equals(doctor.getDoc_level()) : doctor.getDoc_level() != null)
            return false;
        // 一方无头像、另一方为临时头像（_t_m_p 结尾）时视为相同
        if (getAvatar().isEmpty()) {
            // getAvatar maps null to "", so these isEmpty calls cannot throw. For example, a null
            // avatar on this side and "abc_t_m_p" on the other returns true once the four fields
            // above match.
            if (doctor.getAvatar() != null) {
                if (doctor.getAvatar().endsWith("_t_m_p")) {
                    return true;
                }
            }
        }
        if (doctor.getAvatar().isEmpty()) {
            if (getAvatar() != null) {
                if (getAvatar().endsWith("_t_m_p")) {
                    return true;
                }
            }
        }
        // Otherwise the avatars must match exactly, with null on either side read as "".
        return getAvatar() != null ? getAvatar().equals(doctor.getAvatar()) : doctor.getAvatar() == null;

    }

    @Override
    public int hashCode() {
        // Avatar and doc_level are left out of the hash. Equal doctors always share username, name
        // and dept_code, so the temporary-avatar rule in equals never gives equal objects
        // different hashes.
        int result = getUsername() != null ? getUsername().hashCode() : 0;
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getDept_code() != null ? getDept_code().hashCode() : 0);
        return result;
    }

    public ContactDoctor() {
    }

    public int getIs_creator() {
        return is_creator;
    }

    public void setIs_creator(int is_creator) {
        this.is_creator = is_creator;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getUsername() {
        return username;
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    public int getGender() {
        // Any non-zero stored value, such as 2 or -1, reads back as 1. The raw value is still what
        // gets parcelled.
        return gender == 0 ? 0 : 1;
    }

    /**
     * 头像不为空时返回头像地址，否则返回默认头像
     */
    public Object getBitmapAvatar() {
        // The return type is Object because it is either the avatar string or whatever
        // AvatarHelper.getDefaultAvatar builds from name and gender.
        if (!TextUtils.isEmpty(avatar)) {
            // The raw gender field is used here, not getGender, so a stored value such as 2
            // reaches AvatarHelper unchanged.
            return avatar;
        } else {
            return AvatarHelper.getDefaultAvatar(name, gender);
        }
    }

    public String getAvatar() {
        // Returns "" instead of null, which lets equals call isEmpty without checking for null
        // first.
        if (TextUtils.isEmpty(avatar)) {
            return "";
        }
        return avatar;
    }

    public int getOnline_status() {
        return online_status;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public String getDept_code() {
        return dept_code;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getDoc_level() {
        return doc_level;
    }

    public int getIs_hide() {
        return is_hide;
    }

    public String getGroups() {
        return groups;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public long getKey_id() {
        return key_id;
    }

    public void setKey_id(long key_id) {
        this.key_id = key_id;
    }

    public String getSection_id() {
        return section_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read these back in the same order. key_id, isSelect and
        // is_hide are not written, so a rebuilt copy holds their default values.
        dest.writeString(this.username);
        dest.writeLong(this.id);
        dest.writeString(this.nickname);
        dest.writeString(this.name);
        dest.writeInt(this.gender);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeString(this.avatar);
        dest.writeString(this.employee_id);
        dest.writeInt(this.status);
        dest.writeString(this.dept_code);
        dest.writeString(this.dept_name);
        dest.writeString(this.doc_level);
        dest.writeString(this.section_id);
        dest.writeInt(this.online_status);
        dest.writeString(this.groups);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.is_creator);
        dest.writeString(this.pinyin);
    }

    protected ContactDoctor(Parcel in) {
        this.username = in.readString();
        this.id = in.readLong();
        this.nickname = in.readString();
        this.name = in.readString();
        this.gender = in.readInt();
        this.email = in.readString();
        this.phone = in.readString();
        this.avatar = in.readString();
        this.employee_id = in.readString();
        this.status = in.readInt();
        this.dept_code = in.readString();
        this.dept_name = in.readString();
        this.doc_level = in.readString();
        this.section_id = in.readString();
        this.online_status = in.readInt();
        this.groups = in.readString();
        this.isChecked = in.readByte() != 0;
        this.is_creator = in.readInt();
        this.pinyin = in.readString();
    }

    public static final Creator<ContactDoctor> CREATOR = new Creator<ContactDoctor>() {
        @Override
        public ContactDoctor createFromParcel(Parcel source) {
            return new ContactDoctor(source);
        }

        @Override
        public ContactDoctor[] newArray(int size) {
            return new ContactDoctor[size];
        }
    };
    /**
     * 获取汉字拼音
     */
    public String getPinyin() {
        if (TextUtils.isEmpty(pinyin)) {
            // When no pinyin is stored, the name is converted on every call and the result is not
            // cached. A null result gives "". A stored value such as "AbC" is returned lowercased
            // as "abc".
            String s = PinyinHelper.getInstance().toPinyin(name);
            if (s != null) {
                return s.toLowerCase();
            }
            return "";
        }
        return pinyin.toLowerCase();
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

}
