/*
 * Carries an event as a type string and an id string, with fixed string constants meant to fill
 * one of those fields and be matched by equality. The setters return the same instance so calls
 * can be chained.
 */
package com.alleno.prototype.module.message.model;

public class ActionEvent {
    public static final String CYY_change = "CYY_change";
    public static final String CV_accept = "CV_accept";
    public static final String CV_refuse = "CV_refuse";
    public static final String CV_cancel = "CV_cancel";
    public static final String CV_unsupported = "CV_unsupported";

    /**
     * These values are opaque strings matched only by exact equality, so changing one breaks
     * matching with any code that still holds the old literal.
     */
    public static final String GROUP_MEMBER_CHANGE = "a113e2fe09a26502";
    public static final String DISMISS_GROUP = "17d3a8b77b97ff39";
    public static final String QUIT_GROUP = "2d8b7f8e9f8967e5";
    public static final String MODIFY_GROUP = "201f0b2e24487606";

    public static final String CHANGE_AVATAR = "272a1861e503d1b1";

    public static final String EventHangUp = "EventHangUp";
    public static final String RouterEvent = "RouterEvent";   // 路由事件

    public static final String RECONNECT_IM = "2h2y345k6k6j7h5";
    public static final String RECONNECT_IM_START = "2h2y345k6k6j722";

    public static final String COMMIT_SECTION = "2h2y345k6k6j2e2";
    public String type;
    public String id;

    public ActionEvent(String type, String id) {
        this.type = type;
        this.id = id;
    }

    /**
     * Leaves type null, so code that branches on getType must handle null.
     */
    public ActionEvent(String id) {this.id = id;}

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public ActionEvent setId(String id) {
        this.id = id;
        return this;
    }

    public ActionEvent setType(String type) {
        this.type = type;
        return this;
    }
}
