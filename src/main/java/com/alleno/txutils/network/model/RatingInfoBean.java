/*
 * Holds one rating record as plain fields with getters and setters and no logic. The ints and the
 * long default to 0, and the strings default to null.
 */
package com.alleno.txutils.network.model;

/**
 * 评价实体类
 */

public class RatingInfoBean {

    private String content;
    private int conversation_id;
    /**
     * A long rather than an int, so it can hold values past 2147483647 that the other id fields
     * cannot.
     */
    private long group_id;
    private int id;
    /**
     * Stored as one string; nothing here splits it into separate labels.
     */
    private String labels;
    /**
     * Any int is accepted; no range is checked here.
     */
    private int level;
    private int patient_id;
    private int server_id;
    /**
     * Kept as text, not parsed or compared.
     */
    private String time;

    public String getContent() {
        return content;
    }

    public int getConversation_id() {
        return conversation_id;
    }

    public long getGroup_id() {
        return group_id;
    }

    public int getId() {
        return id;
    }

    public String getLabels() {
        return labels;
    }

    public int getLevel() {
        return level;
    }

    public int getPatient_id() {
        return patient_id;
    }

    public int getServer_id() {
        return server_id;
    }

    public String getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConversation_id(int conversation_id) {
        this.conversation_id = conversation_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPatient_id(int patient_id) {
        this.patient_id = patient_id;
    }

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
