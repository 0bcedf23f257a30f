/*
 * Mutable data holder with plain fields and getters. Every setter stores its value and returns the
 * same instance, so an item can be built in one expression such as new
 * ShareTalkItem().setName(n).setTargetId(id).setShowIndex(true).
 */
package com.alleno.prototype.module.contacts.model;

public class ShareTalkItem {

    public static final String GROUP = "group";
    public static final String NORMAL = "normal";
    public static final String PRIVATE = "private";

    /**
     * Typed as Object, so any avatar representation can be stored; getAvatar hands it back uncast
     * and readers must check its runtime type themselves.
     */
    private Object avatar;
    private String conversationType;
    private String dept_name;
    private String employee_id;
    private String extra;
    private String name;
    /**
     * Defaults to false until setShowIndex is called, since it is a primitive boolean.
     */
    private boolean showIndex;
    private String targetId;
    private String type;

    public Object getAvatar() {
        return avatar;
    }

    public String getConversationType() {
        return conversationType;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public String getExtra() {
        return extra;
    }

    public String getName() {
        return name;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getType() {
        return type;
    }

    public boolean isShowIndex() {
        return showIndex;
    }

    /**
     * None of the setters validate input, so null or empty strings are stored exactly as given and
     * come back unchanged from the getters.
     */
    public ShareTalkItem setAvatar(Object avatar) {
        this.avatar = avatar;
        return this;
    }

    public ShareTalkItem setConversationType(String conversationType) {
        this.conversationType = conversationType;
        return this;
    }

    public ShareTalkItem setDept_name(String dept_name) {
        this.dept_name = dept_name;
        return this;
    }

    public ShareTalkItem setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
        return this;
    }

    public ShareTalkItem setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public ShareTalkItem setName(String name) {
        this.name = name;
        return this;
    }

    public ShareTalkItem setShowIndex(boolean showIndex) {
        this.showIndex = showIndex;
        return this;
    }

    public ShareTalkItem setTargetId(String targetId) {
        this.targetId = targetId;
        return this;
    }

    public ShareTalkItem setType(String type) {
        this.type = type;
        return this;
    }
}
