/*
 * Holds the fields of a group delete request: a group id, a single user id and a list of user ids,
 * each set through a chainable setter.
 */
package com.netease.nim.uikit.business.session.network.model;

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

    /**
     * Each setter returns this, so a request can be built in one chained expression. Fields never
     * set stay null.
     */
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
