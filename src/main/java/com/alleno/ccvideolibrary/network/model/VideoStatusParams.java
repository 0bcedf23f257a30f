/*
 * Carries a conversation id and an integer video status. The status is 0 until set, because int
 * fields default to zero.
 */
package com.alleno.ccvideolibrary.network.model;

public class VideoStatusParams {
    private String conversation_id;
    private int video_status;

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
