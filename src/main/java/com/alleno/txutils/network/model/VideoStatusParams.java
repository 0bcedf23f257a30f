/*
 * A mutable parameter holder pairing a String conversation_id with an int video_status, with plain
 * getters and setters and no validation; video_status is 0 when never set.
 */
package com.alleno.txutils.network.model;

public class VideoStatusParams {
    private String conversation_id; //会话ID
    private int video_status; // 视频通话状态码

    public String getConversation_id() {
        return conversation_id;
    }

    public int getVideo_status() {
        return video_status;
    }

    public void setConversation_id(String conversation_id) {
        this.conversation_id = conversation_id;
    }

    public void setVideo_status(int video_status) {
        this.video_status = video_status;
    }
}
