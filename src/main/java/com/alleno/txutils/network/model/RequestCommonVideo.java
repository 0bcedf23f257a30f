/*
 * Groups one group id with two string lists as request values; the class does no checks.
 */
package com.alleno.txutils.network.model;

import java.util.List;

/**
 * 多人视频请求参数
 */

public class RequestCommonVideo {

    private String group_id;
    /**
     * The setters store the given list itself, not a copy, so later changes to that list show
     * through the getters. The two lists are not kept the same length.
     */
    private List<String> device_tokens;
    private List<String> usernames;

    public List<String> getDevice_tokens() {
        return device_tokens;
    }

    public String getGroup_id() {
        return group_id;
    }

    public List<String> getUsernames() {
        return usernames;
    }

    public void setDevice_tokens(List<String> device_tokens) {
        this.device_tokens = device_tokens;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setUsernames(List<String> usernames) {
        this.usernames = usernames;
    }
}
