/*
 * Represents a chat group that is both a Room table row, keyed by a non-null string id, and a
 * Parcelable that can pass between Android components. The ten string fields travel through
 * writeToParcel and the Parcel constructor in one fixed order. The member list is excluded from
 * both the table and the parcel, so it must be set again after either trip. equals compares id,
 * name, member ids and avatar, treating an empty avatar as matching one ending in
 * "group_avatar_alleno"; hashCode uses only the first three, so equal groups still hash alike.
 */
package com.alleno.prototype.module.message.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.alleno.prototype.module.contacts.model.ContactDoctor;

import java.util.List;
import java.util.Objects;

@Entity
public class Group implements Parcelable {

    /**
     * Defaults to "" so the primary key is non-null even before setId is called.
     */
    @NonNull
    @PrimaryKey
    private String id="";
    private String name;
    private String avatar;
    private String size;
    private String creator_user_id;
    private String update_time;
    private String create_time;
    private String section_id;
    private String memberIds;
    private String memberNames;

    @Ignore
    private List<ContactDoctor> members;
    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    public String getAvatar() {
        // TextUtils.isEmpty covers both null and "", so this getter never returns null.
        if(TextUtils.isEmpty(avatar)){
            return "";
        }else {
            return avatar;
        }
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreator_user_id() {
        return creator_user_id;
    }

    public String getId() {
        return id;
    }

    public String getMemberIds() {
        return memberIds;
    }

    public String getMemberNames() {
        return memberNames;
    }

    public List<ContactDoctor> getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCreator_user_id(String creator_user_id) {
        this.creator_user_id = creator_user_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberIds(String memberIds) {
        this.memberIds = memberIds;
    }

    public void setMemberNames(String memberNames) {
        this.memberNames = memberNames;
    }

    public void setMembers(List<ContactDoctor> members) {
        this.members = members;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Group(Parcel) field for field; moving or
        // adding a field on one side only shifts every later value into the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.size);
        dest.writeString(this.create_time);
        dest.writeString(this.update_time);
        dest.writeString(this.memberIds);
        dest.writeString(this.memberNames);
        dest.writeString(this.creator_user_id);
        dest.writeString(this.section_id);
    }

    protected Group(Parcel in) {
        // requireNonNull throws NullPointerException if the parcel carried a null id, keeping the
        // non-null key rule.
        this.id = Objects.requireNonNull(in.readString());
        this.name = in.readString();
        this.avatar = in.readString();
        this.size = in.readString();
        this.create_time = in.readString();
        this.update_time = in.readString();
        this.memberIds = in.readString();
        this.memberNames = in.readString();
        this.creator_user_id = in.readString();
        this.section_id = in.readString();
    }

    /**
     * Leaves id as "" and the other fields null; they are filled through setters afterwards.
     */
    public Group() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Group)) return false;

        Group group = (Group) o;

        if (getId() != null ? !getId().equals(group.getId()) : group.getId() != null) return false;
        if (getName() != null ? !getName().equals(group.getName()) : group.getName() != null)
            return false;
        if (getMemberIds() != null ? !getMemberIds().equals(group.getMemberIds()) : group.getMemberIds() != null)
            return false;
        // An empty avatar here (null or "") matches another ending in "group_avatar_alleno": with
        // id, name and memberIds equal, avatar null against "x/group_avatar_alleno" counts as
        // equal. The next line applies the same rule in the other direction.
        if (TextUtils.isEmpty(getAvatar()) && group.getAvatar()!=null && group.getAvatar().endsWith("group_avatar_alleno")) return true;
        if (TextUtils.isEmpty(group.getAvatar()) && getAvatar()!=null && getAvatar().endsWith("group_avatar_alleno")) return true;
        return getAvatar() != null ? getAvatar().equals(group.getAvatar()) : group.getAvatar() == null;
    }

    @Override
    public int hashCode() {
        // Avatar is left out so groups made equal by the avatar rule still share a hash;
        // multiplying by 31 folds id, name and memberIds in that order.
        int result = getId() != null ? getId().hashCode() : 0;
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getMemberIds() != null ? getMemberIds().hashCode() : 0);
        return result;
    }
}
