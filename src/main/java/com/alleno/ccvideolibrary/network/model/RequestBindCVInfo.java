/*
 * Request body carrying the details used to bind a call session: conversation, group, order
 * number, room, device and telecom tokens, a prefix, and begin and end times. The field names are
 * snake_case and match the keys in the sample above, and every value, numeric ones included, is
 * held as a String.
 */
package com.alleno.ccvideolibrary.network.model;

public class RequestBindCVInfo {

    /**
     * begin_time : 1234567890
     * conversation_id : 987654321
     * device_token : abcdef
     * end_time : 1234567891
     * group_id : 321654987
     * order_no : qwefghuiosa
     * prefix : sdfa
     * room_id : 221111
     * telecom_token : ghjkl,./
     */

    private String begin_time;
    private String conversation_id;
    private String device_token;
    /**
     * Kept as a string like begin_time; no ordering between the two times is checked here.
     */
    private String end_time;
    private String group_id;
    private String order_no;
    private String prefix;
    private String room_id;
    private String telecom_token;

    public String getBegin_time() {
        return begin_time;
    }

    public String getConversation_id() {
        return conversation_id;
    }

    public String getDevice_token() {
        return device_token;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getTelecom_token() {
        return telecom_token;
    }

    /**
     * Setters store values as given with no checks or trimming, so any field stays null until it
     * is set.
     */
    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setConversation_id(String conversation_id) {
        this.conversation_id = conversation_id;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setTelecom_token(String telecom_token) {
        this.telecom_token = telecom_token;
    }
}
