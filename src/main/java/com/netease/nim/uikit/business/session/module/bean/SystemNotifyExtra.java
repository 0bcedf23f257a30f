/*
 * Plain holder for the extra fields of a system notification: notification and session type,
 * conversation, reason text, doctor, grab-order queue, patient and two time stamps. Every field is
 * a String, and the accessors store and return values unchanged with no checks.
 */
package com.netease.nim.uikit.business.session.module.bean;

public class SystemNotifyExtra {
    /**
     * 通知类型
     */
    private String customType;
    /**
     * 会话类型
     */
    private String messageType;
    /**
     * 会话ID
     */
    private String conversationId;
    /**
     * 系统消息，通知类型对应的文案
     */
    private String reason;
    /**
     * 医生ID
     */
    private String doctorId;
    /**
     * 抢单队列id
     */
    private String queueId;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 更改时间
     */
    private String updateTime;
    /**
     * 姓名
     */
    private String patientName;
    /**
     * 患者ID
     */
    private String patientId;
    /**
     * Identifier with no documented meaning here; like the other fields it is null until set.
     */
    private String id;


    public String getConversationId() {
        return conversationId;
    }

    /**
     * Times stay as raw strings, and nothing here parses or checks their format, so conversion is
     * left to callers.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getCustomType() {
        return customType;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getId() {
        return id;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getQueueId() {
        return queueId;
    }

    public String getReason() {
        return reason;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Setters accept null and empty strings as given.
     */
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
