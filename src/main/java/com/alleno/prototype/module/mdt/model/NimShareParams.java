/*
 * Bundles a chat session id, a session type and a ShareAttachment from the NIM uikit as the
 * content to share. The setters return void.
 */
package com.alleno.prototype.module.mdt.model;

import com.netease.nim.uikit.business.session.extension.ShareAttachment;

public class NimShareParams {

    private String sessionId;//会话id
    /**
     * Defaults to -1, so a type that was never set can be told apart from 0.
     */
    private int sessionType = -1; //会话类型
    private ShareAttachment content;//分享内容

    public ShareAttachment getContent() {
        return content;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setContent(ShareAttachment content) {
        this.content = content;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }
}
