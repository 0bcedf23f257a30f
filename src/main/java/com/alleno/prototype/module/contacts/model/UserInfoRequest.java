/*
 * Carries a list of usernames; setUsernames keeps the caller's list reference and returns this for
 * chaining.
 */
package com.alleno.prototype.module.contacts.model;

import java.util.List;

public class UserInfoRequest {
    List<String> usernames;

    public List<String> getUsernames() {
        return usernames;
    }

    public UserInfoRequest setUsernames(List<String> usernames) {
        this.usernames = usernames;
        return this;
    }
}
