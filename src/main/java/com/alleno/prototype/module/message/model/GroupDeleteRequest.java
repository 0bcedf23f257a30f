/*
 * Holds a group id with a single user id, a list of user ids, or both, filled through setters that
 * return this so they chain. Only the implicit no-argument constructor exists. Nothing here
 * requires either user field or checks for conflicts between them.
 */
package com.alleno.prototype.module.message.model;

import java.util.List;

public class GroupDeleteRequest {

    private String group_id;
    private String user_id;
    private List<String> user_ids;

    public String getGroup_id() {
        return group_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public List<String> getUser_ids() {
        return user_ids;
    }

    public GroupDeleteRequest setGroup_id(String group_id) {
        this.group_id = group_id;
        return this;
    }

    public GroupDeleteRequest setUser_id(String user_id) {
        this.user_id = user_id;
        return this;
    }

    public GroupDeleteRequest setUser_ids(List<String> user_ids) {
        this.user_ids = user_ids;
        return this;
    }

}
