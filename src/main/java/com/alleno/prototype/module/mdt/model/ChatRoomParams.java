package com.alleno.prototype.module.mdt.model;

/**
 * Describes a chat room or meeting join request: room and meeting ids, a display name, a channel,
 * an extra message, a chat type and the starting states of camera, microphone and speaker. Most
 * setters return the object for chaining.
 */
public class ChatRoomParams {
    private String roomId;
    private String showName;

    private String channel;
    /**
     * Starts as "" rather than null, so a caller can read it without a null check unless the
     * setter stores null.
     */
    private String extraMessage = "";
    private String meetingId;
    /**
     * Defaults to 2 when the setter is never called.
     */
    private int aVChatType = 2;

    /**
     * These three flags default to false, so camera, microphone and speaker all start off unless
     * set.
     */
    private boolean openCamera;
    private boolean openMIC;
    private boolean openSpeaker;


    public String getChannel() {
        return channel;
    }

    public String getExtraMessage() {
        return extraMessage;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getShowName() {
        return showName;
    }

    public int getaVChatType() {
        return aVChatType;
    }

    public boolean isOpenCamera() {
        return openCamera;
    }

    public boolean isOpenMIC() {
        return openMIC;
    }

    public boolean isOpenSpeaker() {
        return openSpeaker;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit in a chain.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public ChatRoomParams setExtraMessage(String extraMessage) {
        this.extraMessage = extraMessage;
        return this;
    }

    public ChatRoomParams setMeetingId(String meetingId) {
        this.meetingId = meetingId;
        return this;
    }

    public ChatRoomParams setOpenCamera(boolean openCamera) {
        this.openCamera = openCamera;
        return this;
    }

    public ChatRoomParams setOpenMIC(boolean openMIC) {
        this.openMIC = openMIC;
        return this;
    }

    public ChatRoomParams setOpenSpeaker(boolean openSpeaker) {
        this.openSpeaker = openSpeaker;
        return this;
    }

    public ChatRoomParams setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public ChatRoomParams setShowName(String showName) {
        this.showName = showName;
        return this;
    }

    public ChatRoomParams setaVChatType(int aVChatType) {
        this.aVChatType = aVChatType;
        return this;
    }
}
