/*
 * Holds one conversation record: avatar, creation and update times, creator user id, extra data,
 * id, name, a new id, patient id, a size, team id and type. Every field but size is a String, and
 * each accessor only reads or writes its own field.
 */
package com.alleno.txutils.network.model;

public class ConversationInfoBean {
    private String avatar;
    /**
     * Times are kept as unparsed Strings, so ordering or comparing them is up to the caller.
     */
    private String create_time;
    private String creator_user_id;
    private String extra;
    /**
     * id and new_id are separate fields that nothing here keeps in step, so setting one leaves the
     * other unchanged.
     */
    private String id;
    private String name;
    private String new_id;
    private String patient_id;
    /**
     * The only int field; it reads as 0 until setSize is called, with no range check.
     */
    private int size;
    private String team_id;
    private String type;
    private String update_time;

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreator_user_id() {
        return creator_user_id;
    }

    public String getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNew_id() {
        return new_id;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public int getSize() {
        return size;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getType() {
        return type;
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

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew_id(String new_id) {
        this.new_id = new_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
