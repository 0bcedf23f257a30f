/*
 * Carries a username string with a chainable setter.
 */
package com.alleno.prototype.module.mdt.model;

public class HybridDoctorInfo {
    String username;

    public String getUsername() {
        return username;
    }

    public HybridDoctorInfo setUsername(String username) {
        this.username = username;
        return this;
    }
}
