/*
 * Holds a group name and the user ids to put in it, built through the two-argument constructor or
 * through the no-argument one plus setters that return this for chaining. Nothing is validated,
 * and the list is stored by reference.
 */
package com.alleno.prototype.module.message.model;

import java.util.List;

public class GroupCreateRequest {

    private String group_name;
    private List<String> user_ids;

    public String getGroup_name() {
        return group_name;
    }

    public List<String> getUser_ids() {
        return user_ids;
    }

    public GroupCreateRequest setGroup_name(String group_name) {
        this.group_name = group_name;
        return this;
    }

    public GroupCreateRequest setUser_ids(List<String> user_ids) {
        this.user_ids = user_ids;
        return this;
    }

    public GroupCreateRequest(String group_name, List<String> user_ids) {
        this.group_name = group_name;
        this.user_ids = user_ids;
    }

    public GroupCreateRequest() {
    }
}
