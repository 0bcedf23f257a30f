/*
 * Holds a team id, a conversation id and a list of usernames with no validation; the list is
 * stored by reference, so later changes made by the caller show through the getter.
 */
package com.alleno.prototype.module.message.model;

import java.util.List;

public class BatchQuitGroupParam {

    private String team_id;
    private String conversation_id;
    private List<String> usernames;

    public String getConversation_id() {
        return conversation_id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public List<String> getUsernames() {
        return usernames;
    }

    public void setConversation_id(String conversation_id) {
        this.conversation_id = conversation_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public void setUsernames(List<String> usernames) {
        this.usernames = usernames;
    }

}
