/*
 * Request body for pushing a video call to one conversation. It names the conversation, group and
 * order, and lists the recipients' device tokens and user names.
 */
package com.alleno.ccvideolibrary.network.model;

import java.util.List;

/**
 * 推送视频通话对应请求实体
 */

public class RequestCommonVideo {


    /**
     * conversation_id : 125
     * device_tokens : ["token_a","token_b"]
     * group_id : maanqjem5u
     * order_no : T201905200111
     * usernames : ["a1","a2"]
     */

    private String conversation_id;
    private String group_id;
    private String order_no;
    /**
     * Both lists are stored and returned by reference, so changing a list after setting it also
     * changes this request.
     */
    private List<String> device_tokens;
    /**
     * Nothing here checks that usernames and device_tokens match by index or size.
     */
    private List<String> usernames;


    public String getConversation_id() {
        return conversation_id;
    }

    public List<String> getDevice_tokens() {
        return device_tokens;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public List<String> getUsernames() {
        return usernames;
    }

    public void setConversation_id(String conversation_id) {
        this.conversation_id = conversation_id;
    }

    public void setDevice_tokens(List<String> device_tokens) {
        this.device_tokens = device_tokens;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setUsernames(List<String> usernames) {
        this.usernames = usernames;
    }
}
