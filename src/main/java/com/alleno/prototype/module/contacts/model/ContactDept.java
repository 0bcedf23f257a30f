package com.alleno.prototype.module.contacts.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.List;

@Entity
public class ContactDept implements Parcelable, Comparable<ContactDept> {

    /**
     * Local Room key generated on insert. It is separate from the dept_id string.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    private String dept_code;
    private String dept_name;
    private String parent_dept_id;
    private String dept_id;
    private String section_id;
    private String letter;

    /**
     * Not stored by Room. It is set through setUsers, which returns this so the call can be
     * chained after construction.
     */
    @Ignore
    private List<ContactDoctor> users;

    public ContactDept setUsers(List<ContactDoctor> users) {
        this.users = users;
        return this;
    }

    public List<ContactDoctor> getUsers() {
        return users;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ContactDept)) return false;
        ContactDept that = (ContactDept) obj;
        // Equality uses only dept_code and dept_name, and two nulls count as equal. hashCode
        // hashes the same two fields, so equal departments share a hash.
        if (getDept_code() != null ? !getDept_code().equals(that.getDept_code()) : that.getDept_code() != null)
            return false;
        return getDept_name() != null ? getDept_name().equals(that.getDept_name()) : that.getDept_name() == null;

    }

    @Override
    public int hashCode() {
        // For example, a null code and a null name give 31*0+0 = 0.
        int result = getDept_code() != null ? getDept_code().hashCode() : 0;
        result = 31 * result + (getDept_name() != null ? getDept_name().hashCode() : 0);
        return result;
    }

    /**
     * Selection state kept only in memory and in Parcels, not in the Room table.
     */
    @Ignore
    private boolean isChecked;

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Used by compareTo to order departments that share a letter.
     */
    private String pinyin;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
    public ContactDept() {
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getDept_id() {
        return dept_id;
    }

    public String getDept_code() {
        return dept_code;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getParent_dept_id() {
        return parent_dept_id;
    }

    public void setParent_dept_id(String parent_dept_id) {
        this.parent_dept_id = parent_dept_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in exactly this order, so any new field
        // must be added at the same position in both.
        dest.writeLong(this.id);
        dest.writeString(this.dept_code);
        dest.writeString(this.dept_name);
        dest.writeString(this.parent_dept_id);
        dest.writeString(this.dept_id);
        dest.writeString(this.section_id);
        dest.writeString(this.letter);
        dest.writeTypedList(this.users);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    protected ContactDept(Parcel in) {
        this.id = in.readLong();
        this.dept_code = in.readString();
        this.dept_name = in.readString();
        this.parent_dept_id = in.readString();
        this.dept_id = in.readString();
        this.section_id = in.readString();
        this.letter = in.readString();
        // Rebuilds the member list with ContactDoctor's CREATOR, the counterpart of writeTypedList
        // above.
        this.users = in.createTypedArrayList(ContactDoctor.CREATOR);
        this.isChecked = in.readByte() != 0;
    }

    public static final Creator<ContactDept> CREATOR = new Creator<ContactDept>() {
        @Override
        public ContactDept createFromParcel(Parcel source) {
            return new ContactDept(source);
        }

        @Override
        public ContactDept[] newArray(int size) {
            return new ContactDept[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    /**
     * @return 排序规则：升序，排序优先级：
     * 1. 不存在拼音的垫底
     * 2. 存在拼音的按首字母【字母表内】排序
     * 3. 首字母相同时，按拼音【字母表内】排序
     */
    @Override
    public int compareTo(@NonNull ContactDept o) {
        // Both letters must be non-null, because every branch calls equals on them. Two "#"
        // entries compare first by whether a name is present, with an empty name sorting first.
        // Otherwise, "@" on this side or "#" on the other side returns -1, and the mirror case
        // returns 1. For example, "B" against "#" gives -1, so "#" entries go last and "@" entries
        // go first.
        if (getLetter().equals("#") && o.getLetter().equals("#")) {
            // 3. 首字母相同时，按拼音【字母表内】排序
            String name1 = getDept_name();
            String name2 = o.getDept_name();
            if (TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2)) {
                return -1;
            }
            if (!TextUtils.isEmpty(name1) && TextUtils.isEmpty(name2)) {
                return 1;
            }
            if (TextUtils.isEmpty(name1) && TextUtils.isEmpty(name2)) {
                return 0;
            }
            // When both names are non-empty, the plain pinyin strings are compared, so both pinyin
            // values must be set here.
            return getPinyin().compareTo(o.getPinyin());

        } else if (getLetter().equals("@") || o.getLetter().equals("#")) {
            // 1. 不存在拼音的垫底
            // 不存在拼音
            return -1;
        } else if (getLetter().equals("#") || o.getLetter().equals("@")) {
            // 1. 不存在拼音的垫底
            // 不存在拼音
            return 1;
        } else {
            // 2. 存在拼音的按字母表内排序
            // 某字母下有一人或以上
            if (getLetter().equals("#") || getLetter().equals("#")) {
                return getLetter().compareTo(o.getLetter());
            } else {
                // For two ordinary letters, equal letters compare by pinyin; for example, "li"
                // before "liu" gives a negative result. Different letters compare as strings, so
                // "B" comes before "C".
                if (getLetter().equals(o.getLetter())) {
                    return getPinyin().compareTo(o.getPinyin());
                }
                return getLetter().compareTo(o.getLetter());
            }
        }
    }
}
