/*
 * Identifies a conversation by target id, an int type and a title, with chainable setters.
 */
package com.alleno.prototype.module.mdt.model;

public class BridgeConversation {

    String targetId;
    /**
     * 聊天类型
     */
    int type;
    String title;

    public String getId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }


    public int getType() {
        return type;
    }

    /**
     * The id accessors read and write targetId, so the field name differs from getId and setId.
     */
    public BridgeConversation setId(String targetId) {
        this.targetId = targetId;
        return this;
    }

    public BridgeConversation setTitle(String title) {
        this.title = title;
        return this;
    }

    public BridgeConversation setType(int type) {
        this.type = type;
        return this;
    }
}
