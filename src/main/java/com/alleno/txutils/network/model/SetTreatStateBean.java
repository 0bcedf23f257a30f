/*
 * Holds a state record of ints plus two strings, with plain getters and setters and no logic. The
 * ints read 0 when unset.
 */
package com.alleno.txutils.network.model;

public class SetTreatStateBean {

    /**
     * Any int is accepted. Nothing here keeps current_num within max_num, so a caller that needs
     * that limit must check it itself.
     */
    private int current_num;
    private int id;
    /**
     * Kept as text, not parsed.
     */
    private String last_take_time;
    private int max_num;
    private int status;
    private String type;
    private int user_id;

    public int getCurrent_num() {
        return current_num;
    }

    public int getId() {
        return id;
    }

    public String getLast_take_time() {
        return last_take_time;
    }

    public int getMax_num() {
        return max_num;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setCurrent_num(int current_num) {
        this.current_num = current_num;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast_take_time(String last_take_time) {
        this.last_take_time = last_take_time;
    }

    public void setMax_num(int max_num) {
        this.max_num = max_num;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
